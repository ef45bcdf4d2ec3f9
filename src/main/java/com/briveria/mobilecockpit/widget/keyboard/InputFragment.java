/*
 * Provides a chat-style input bar. onCreateView inflates the layout, wires the text field and
 * buttons in initView, then builds an OptionKeyboard bound to the option panel, the content view,
 * the text field and the extra button. While the trimmed text is empty the extra button shows;
 * otherwise the send button shows. A tap on send passes the trimmed text to the Listener.
 * bindToContentView has to run before onCreateView, because the builder reads contentView at that
 * point.
 */
package com.briveria.mobilecockpit.widget.keyboard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.briveria.mobilecockpit.R;

public class InputFragment extends BaseFragment {

    private OptionKeyboard optionKeyboard;
    private View contentView;
    private View sendButton;
    private EditText inputView;
    private View extraView;
    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keyboard, container, false);
        initView(view);

        optionKeyboard = OptionKeyboard.with(getActivity())
                .setOptionView(view.findViewById(R.id.ll_emotion_layout))
                .bindToContent(contentView)
                .bindToEditText(view.findViewById(R.id.input_view))
                .bindToOptionButton(view.findViewById(R.id.extra_view))
                .build();

        return view;
    }

    public void bindToContentView(View navContentView) {
        this.contentView = navContentView;
    }

    protected void initView(View view) {
        inputView = view.findViewById(R.id.input_view);
        extraView = view.findViewById(R.id.extra_view);
        sendButton = view.findViewById(R.id.send_button);
        inputView.setVisibility(View.VISIBLE);
        extraView.setVisibility(View.VISIBLE);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input such as "   " count as empty, so the extra
                // button stays visible instead of send.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    sendButton.setVisibility(View.GONE);
                    extraView.setVisibility(View.VISIBLE);
                } else {
                    extraView.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                }
            }
        });

        sendButton.setOnClickListener((v) -> {

            String text = inputView.getText().toString().trim();
            if (TextUtils.isEmpty(text)) return;

            // The field is cleared only when a listener received the text; with no listener the
            // typed text stays in place.
            if (listener != null) {
                listener.onSend(text);
                inputView.setText("");
            }
        });
    }

    /**
     * Delegates to the OptionKeyboard built in onCreateView, so calling this before the view
     * exists finds optionKeyboard still null.
     */
    public boolean isInterceptBackPress() {
        return optionKeyboard.interceptBackPress();
    }

    public interface Listener {
        void onSend(String content);
    }
}

/*
 * Full-screen dialog for renaming a group. startFragment packs the current name and the group id
 * into arguments; onViewCreated binds the views, fills the field from those arguments and wires
 * the title bar. The done button checks the trimmed name, shows a loading dialog and sends a
 * GroupNameModifyRequest through the presenter. loadModifyResult hides the loading dialog; on code
 * 0 it posts true on the "10009" channel and closes, and on any other code it passes the code to
 * setState. No reload container is given, so handleState only shows toasts.
 */
package com.briveria.mobilecockpit.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.request.GroupNameModifyRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.injector.component.DaggerNetServiceComponent;
import com.briveria.mobilecockpit.presenter.GroupNameModifyPresenter;
import com.briveria.mobilecockpit.presenter.impl.GroupNameModifyPresenterImpl;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.ToastFactory;
import com.briveria.mobilecockpit.widget.CommonConfirmTitleView;

public class GroupNameModifyFragment extends LoadingDialogFragment<GroupNameModifyPresenterImpl> implements GroupNameModifyPresenter.View {
    @BindView(R.id.head_view)
    CommonConfirmTitleView headView;
    @BindView(R.id.group_name_view)
    EditText groupNameView;
    @BindView(R.id.del_view)
    LinearLayout delView;

    /**
     * A fresh component is built on each call; LoadingDialogFragment.onCreateView calls this
     * before it attaches the presenter.
     */
    @Override
    protected void initInject() {
        DaggerNetServiceComponent.builder()
                .build()
                .injectGroupNameModifyFragment(this);
    }

    @Override
    public void setState(int code, String msg) {
        // The loading dialog goes first so an error reported by the presenter never leaves it on
        // screen.
        DialogUtils.getInstance().dismissDialog();
        handleState(code, msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate; the
        // theme is light and has no title bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    protected int getLayout() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // getLayout is called from onCreateView; when a dialog already exists, its window gets
            // the bottom slide animation.
            dialog.getWindow().setWindowAnimations(R.style.dialogBottomSlideAnim);
        }
        return R.layout.fragment_group_name_modify;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_F8F8F8);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        // The base class binds no views, so this call must come before any use of headView,
        // groupNameView or delView.
        ButterKnife.bind(this, view);
        headView.setTitle("修改群名称")
                .setLeft("取消")
                .setLeftVisibility(View.VISIBLE)
                .setOnLeftListener((view1) -> dismiss())
                .setRight("完成")
                .setRightVisibility(View.VISIBLE)
                .setRightEnable(true)
                .setOnRightListener((view1) -> {
                    // Without a group id from the arguments, the done button does nothing.
                    if (TextUtils.isEmpty(groupId)) return;
                    String groupName = groupNameView.getText().toString().trim();
                    // A name made only of spaces trims to empty and shows the "请输入群名称" toast
                    // instead of sending a request.
                    if (TextUtils.isEmpty(groupName)) {
                        ToastFactory.showShortToast(getActivity(), "请输入群名称");
                        return;
                    }
                    DialogUtils.getInstance().showLoading(getContext());
                    GroupNameModifyRequest request = new GroupNameModifyRequest();
                    request.groupId = groupId;
                    request.groupName = groupName;
                    mPresenter.modifyName(request);
                });
        // Keeps the done button enabled only while the trimmed text is non-empty; for example, "
        // " disables it.
        groupNameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                headView.setRightEnable(!TextUtils.isEmpty(content));
            }
        });
        // Clearing the field fires the watcher above, which disables the done button.
        delView.setOnClickListener((v) -> {
            groupNameView.setText("");
        });
        // The text is set after the watcher is added, so afterTextChanged runs; an empty or
        // missing group_name leaves the button disabled from the start.
        if (null != getArguments()) {
            String groupName = getArguments().getString("group_name");
            groupId = getArguments().getString("groupid");
            groupNameView.setText(groupName);
        }
    }

    /**
     * Set only from the "groupid" argument; it stays null when there are no arguments.
     */
    private String groupId;

    /**
     * There is nothing to fetch, because the name comes from the arguments.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void loadModifyResult(BaseResponse baseResponse) {
        // The loading dialog opened by the done click ends here, whether or not the rename
        // succeeded.
        DialogUtils.getInstance().dismissDialog();
        if (0 == baseResponse.getCode()) {
            // Listeners on the "10009" channel receive true after a successful rename.
            LiveEventBus.get().with("10009").post(true);
            dismiss();
        } else setState(baseResponse.getCode(), baseResponse.getMsg());
    }

    /**
     * onViewCreated reads the same keys written here; "modify_name" is the fragment tag.
     */
    public static void startFragment(FragmentManager fragmentManager, String groupName, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("group_name", groupName);
        bundle.putString("groupid", groupId);
        GroupNameModifyFragment fragment = new GroupNameModifyFragment();
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, "modify_name");
    }

    @Override
    public View getReloadContainer() {
        // A null container means initPages, if it is called, registers nothing, and handleState
        // takes its toast-only branch.
        return null;
    }
}

/*
 * Adds share and favourite controls to the web page screen for a ShareEntity. initViews casts the
 * inherited webEntity and closes the screen when it is absent; otherwise it shows both controls
 * and opens the share dialog on click. Each onResume asks the presenter for the item's favourite
 * state, which comes back through loadFavorState and sets both the check box and isFavor. A
 * favourite click sends the opposite of the box's state and flips the box at once; loadFavorResult
 * then either commits isFavor or puts the box back. onDestroy reads isFavor, the last state the
 * server accepted.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.briveria.mobilecockpit.R;
import com.briveria.mobilecockpit.bean.ShareEntity;
import com.briveria.mobilecockpit.bean.request.FavorRequest;
import com.briveria.mobilecockpit.bean.request.FavorStateRequest;
import com.briveria.mobilecockpit.bean.result.BaseResponse;
import com.briveria.mobilecockpit.bean.result.FavorStateModel;
import com.briveria.mobilecockpit.presenter.WebPresenter;
import com.briveria.mobilecockpit.util.DialogUtils;
import com.briveria.mobilecockpit.util.ToastFactory;
import com.umeng.socialize.UMShareAPI;

public class WebShareActivity extends WebActivity implements WebPresenter.View {
    @Override
    void initViews() {
        super.initViews();
        // A null webEntity casts to null and is caught by the check below.
        shareEntity = (ShareEntity) webEntity;
        if (null == shareEntity) {
            finish();
            return;
        }
        shareView.setVisibility(View.VISIBLE);
        favorView.setVisibility(View.VISIBLE);
        shareView.setOnClickListener(v -> DialogUtils.getInstance().showShareDialog(this, shareEntity));
    }

    ShareEntity shareEntity;
    /**
     * The last favourite state the server accepted; the check box can run ahead of it while a
     * request is pending.
     */
    boolean isFavor;

    @Override
    protected void onResume() {
        super.onResume();
        FavorStateRequest request = new FavorStateRequest();
        request.id = shareEntity.getId();
        mPresenter.fetchFavorState(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // tell listeners that this item is no longer a favourite
        if (!isFavor && null != shareEntity)
            LiveEventBus.get().with("10017").post(shareEntity.getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result also goes to UMShareAPI, since share flows started from the dialog report
        // back through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadFavorState(BaseResponse<FavorStateModel> baseResponse) {
        // A non-zero code leaves both the box and isFavor as they were.
        if (0 == baseResponse.getCode()) {
            FavorStateModel favorModel = baseResponse.getData();
            if (null != favorModel) {
                favorCheckView.setChecked(FavorRequest.FAVOR_YES.equals(favorModel.isFavor));
                isFavor = FavorRequest.FAVOR_YES.equals(favorModel.isFavor);
            }
        }
    }

    @Override
    public void loadFavorResult(BaseResponse baseResponse) {
        if (0 == baseResponse.getCode()) {
            ToastFactory.showShortToast(this, baseResponse.getMsg());
            // isFavor changes only when the server accepts the request. The check box was already
            // flipped in onFavorClick; a refusal turns it back.
            isFavor = !isFavor;
        } else {
            favorCheckView.setChecked(isFavor);
        }
    }

    @OnClick(R.id.favor_view)
    public void onFavorClick() {
        FavorRequest request = new FavorRequest();
        request.id = shareEntity.getId();
        // The request asks for the opposite of what the box shows: a checked box sends FAVOR_NO,
        // an unchecked one FAVOR_YES.
        request.isFavor = favorCheckView.isChecked() ? FavorRequest.FAVOR_NO : FavorRequest.FAVOR_YES;
        mPresenter.doFavor(request);
        // The box flips before the reply arrives, so a refused request must restore it from
        // isFavor.
        favorCheckView.setChecked(!favorCheckView.isChecked());
    }
}

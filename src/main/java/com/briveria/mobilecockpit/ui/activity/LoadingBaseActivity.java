/*
 * Base for screens that load data through an injected presenter and show loading, error, empty and
 * content states over one chosen view. onCreate runs in a fixed order: it registers the state
 * layer, lets the subclass inject the presenter, attaches the presenter and starts fetchData. The
 * presenter must therefore be set by initInject. Reported integer states go to handleState, which
 * shows the matching state page when a reload container exists and a toast otherwise; state 10001
 * also clears the session and returns to login.
 */
package com.briveria.mobilecockpit.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.briveria.mobilecockpit.http.Stateful;
import com.briveria.mobilecockpit.presenter.BasePresenter;
import com.briveria.mobilecockpit.util.ToastFactory;
import com.briveria.mobilecockpit.widget.EmptyCallback;
import com.briveria.mobilecockpit.widget.HttpErrorCallback;
import com.briveria.mobilecockpit.widget.LoadingCallback;
import com.briveria.mobilecockpit.widget.NetBreakCallback;

import javax.inject.Inject;

public abstract class LoadingBaseActivity<T extends BasePresenter> extends BaseActivity implements Stateful {

  @Inject
  protected T mPresenter;
  LoadService loadService;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initPages();
    // mPresenter is used on the next line, so initInject must assign it or attachView fails with a
    // null pointer.
    initInject();
    mPresenter.attachView(this);
    fetchData();
  }

  protected abstract void initInject();

  private void initPages() {
    View reloadContainer = getReloadContainer();
    if(reloadContainer != null){
      // Tapping a state page shows loading and fetches again.
      loadService = LoadSir.getDefault().register(reloadContainer, view -> {
        showLoading();
        fetchData();
      }, (Convertor<Integer>) integer -> {
        Class<? extends Callback> result = SuccessCallback.class;
        switch (integer) {
          case 101:
            result = HttpErrorCallback.class;
            break;
          case 0:
            result = SuccessCallback.class;
            break;
          case 102:
            result = NetBreakCallback.class;
            break;
          case 103:
            result = LoadingCallback.class;
            break;
          case 10002:
            result = EmptyCallback.class;
            break;
          default:
            break;
        }
        return result;
      });
    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.detachView();
    }
  }

  public abstract void fetchData();


  /**
   * Expects loadService to be set; handleState checks that before calling.
   */
  public void handleLoadSir(int state, String msg) {
    switch (state) {
      case 10001:
        ToastFactory.showShortToast(this, msg);
        clearAndGoLogin();
        break;
      case 103:
      case 0:
      case 101:
      case 10002:
      case 102:
        // Only the five numbers the convertor knows are sent to loadService; any other number
        // becomes a toast.
        loadService.showWithConvertor(state);
        break;
      default:
        ToastFactory.showShortToast(this, msg);
        break;
    }
  }

  public void handleState(int state, String msg) {
    if (loadService != null) {
      handleLoadSir(state, msg);
    } else {
      if (state == 10001) {
        ToastFactory.showShortToast(this, msg);
        clearAndGoLogin();
      } else {
        ToastFactory.showShortToast(this, msg);
      }
    }
  }

  public void showLoading() {
    if (loadService != null) {
      loadService.showWithConvertor(103);
    }
  }

  /**
   * Returning null turns off the state pages, so every state then becomes a toast.
   */
  @Nullable
  public abstract View getReloadContainer();
}

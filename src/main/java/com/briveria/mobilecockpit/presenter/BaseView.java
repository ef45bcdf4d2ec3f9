package com.briveria.mobilecockpit.presenter;

/**
 * <pre>
 *     desc:   BaseView
 * </pre>
 */
public interface BaseView {
}

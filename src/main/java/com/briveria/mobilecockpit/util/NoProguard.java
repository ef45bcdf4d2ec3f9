package com.briveria.mobilecockpit.util;

/**
 * Description: 接口，该接口内的所有实现方法都不被混淆
 */
public interface NoProguard {

}

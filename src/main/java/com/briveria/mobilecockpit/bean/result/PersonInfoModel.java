/*
 * Profile type with no additions, inheriting all fields and Parcel handling from MineInfoModel.
 */
package com.briveria.mobilecockpit.bean.result;

public class PersonInfoModel extends MineInfoModel {
}

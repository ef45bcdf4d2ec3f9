/*
 * Groups one group's info together with a list of department models, without any logic of its own.
 */
package com.briveria.mobilecockpit.bean;

import com.briveria.mobilecockpit.bean.result.DeptModel;
import com.briveria.mobilecockpit.bean.result.GroupInfoModel;

import java.util.List;

public class GroupCombineModel {
    public GroupInfoModel groupInfoModel;
    public List<DeptModel> deptModels;
}

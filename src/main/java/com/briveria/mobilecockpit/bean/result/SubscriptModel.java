/*
 * Plain result object pairing a public integer id with a name.
 */
package com.briveria.mobilecockpit.bean.result;

public class SubscriptModel {

    public int id;

    public String name;
}

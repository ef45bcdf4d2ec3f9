/*
 * Holds a single public url string as a plain result object.
 */
package com.briveria.mobilecockpit.bean.result;

public class ImgUpdateModel {

    public String url;

}

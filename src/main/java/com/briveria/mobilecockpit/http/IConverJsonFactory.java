/*
 * Gives Retrofit a converter factory built on the Gson held by GsonParseUtil's singleton, so
 * request bodies and responses are converted with that one instance's settings.
 */
package com.briveria.mobilecockpit.http;

import com.briveria.mobilecockpit.util.GsonParseUtil;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <pre>
 *     desc:   IConverJsonFactory 请求体与返回体的JSON转换（只处理@Expose字段）；
 *             返回的BaseResponse原样交给调用方，由调用方判断code
 * </pre>
 */
public class IConverJsonFactory {

    public static Converter.Factory create() {
        return GsonConverterFactory.create(GsonParseUtil.getInstance().gson);
    }
}

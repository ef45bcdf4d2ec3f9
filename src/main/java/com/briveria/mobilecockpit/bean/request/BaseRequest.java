/*
 * Empty base type that most request bodies extend; it adds no fields or behavior.
 */
package com.briveria.mobilecockpit.bean.request;

public class BaseRequest {
}

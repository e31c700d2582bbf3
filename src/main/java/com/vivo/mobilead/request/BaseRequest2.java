package com.vivo.mobilead.request;

/**
 * The common base of the request classes and their HTTP helpers.
 */
public class BaseRequest2 {
}

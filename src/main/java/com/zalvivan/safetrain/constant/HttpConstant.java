/*
 * String constants for network requests, grouped into nested static classes. The groups cover
 * paging parameters, per-entity field names, request-key names, HTTP header names and values,
 * login and SMS-code fields, and attachment file extensions. Some literals repeat across groups:
 * unitSn and departmentSn appear in both UnitConstant and DeparmentConstant, so one field can be
 * reached by two paths.
 */
package com.zalvivan.safetrain.constant;

/**
 * 网络请求数据常量
 */

public class HttpConstant {

    public static final String ID = "id";

    /**
     * 所有分页都是这些
     */
    public static class PageConstant {
        /**
         * The page-number parameter's value is current, not a name derived from the constant, so
         * code should use the constant rather than guess the literal.
         */
        public static final String PAGE_NUM = "current";
        public static final String SIZE = "size";
    }

    public static class UserConstant {

        public static final String USER_NAME = "userName";
        public static final String ORG_SN = "orgSn";
        public static final String USER_NAME_INITIAL = "userNameInitial";
    }

    public static class UnitConstant {
        public static final String UNIT_NAME = "unitName";
        public static final String USER_SN = "userSn";
        public static final String OFFLINE = "offline";
        public static final String DEPARTMENT_SN = "departmentSn";
        public static final String UNIT_SN = "unitSn";
    }

    public static class DeparmentConstant {
        public static final String UNIT_SN = "unitSn";
        public static final String DEPARTMENT_SN = "departmentSn";
        public static final String RISK_LEVLE = "riskLevel";
    }

    public static class HttpRequestKey {
        public static final String API_URL_KEY = "api_url";

        public static final String JSON_STRING_BODY = "json_string_body";
    }


    public static class HeadersConstant {
        public static final String CONTENT_TYPE_KEY = "Content-Type";
        /**
         * This header value pairs with CONTENT_TYPE_KEY and declares a JSON body in UTF-8.
         */
        public static final String CONTENT_TYPE_VALUE = "application/json;charset=utf-8";
        public static final String AUTHORIZATION = "Authorization";
    }

    public static class LoginReqConstant {
        public static final String MOBILE_PHONE = "mobileNumber";
        public static final String PASSWORD = "pwd";
        public static final String FROM = "from";
    }

    public static class SmsCodeConstant {
        /**
         * Login uses camelCase mobileNumber while this uses snake_case mobile_number, so the two
         * MOBILE_PHONE constants cannot be swapped for each other.
         */
        public static final String MOBILE_PHONE = "mobile_number";
        public static final String SMS_CODE = "sms_code";
    }

    public static class AttachmentConstant {
        /**
         * These extensions have no leading dot, unlike SysConstant.ImageType, whose values include
         * the dot.
         */
        public static final String PDF = "pdf";
        public static final String PDF_X = "pdfx";
        public static final String JPG = "jpg";
        public static final String JPEG = "jpeg";
        public static final String PNG = "png";
        public static final String PPT_X = "pptx";
        public static final String PPT = "ppt";
        public static final String WORD = "doc";
        public static final String WORD_X = "docx";
        public static final String EXCEL = "xls";
        public static final String EXCEL_X = "xlsx";
    }
}

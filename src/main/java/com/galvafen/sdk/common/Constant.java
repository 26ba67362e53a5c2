/*
 * Holds the server endpoints as constants. Each one is the base address plus a fixed path, and all
 * are worked out once, when the class loads. Pointing the SDK at another server means setting the
 * system property before anything touches this class.
 */
package com.galvafen.sdk.common;

/**
 * Addresses of the SDK server, all built from one base address: the system property galvafen.server.
 */
public final class Constant {

    /**
     * Read once at class initialisation. Changing the property afterwards has no effect. When the
     * property is unset, a local default is used.
     */
    public static final String BASE_URL = System.getProperty("galvafen.server", "http://localhost:8787");

    /**
     * The trailing slash lets callers append an image name directly.
     */
    public static final String DomainSdkImg = BASE_URL + "/img/";

    /**
     * Nested classes only group the paths. For example, LOGIN is BASE_URL followed by
     * "/user/login".
     */
    public static final class SDK {
        public static final class URL {
            public static final String LOGIN = BASE_URL + "/user/login";
            public static final String REGISTER = BASE_URL + "/user/register";
            public static final String RESET_PASSWORD = BASE_URL + "/user/reset_password";
            public static final String SEND_PHONE_CODE = BASE_URL + "/sms/send";
            public static final String VERIFY_PHONE = BASE_URL + "/user/verify_phone";
            public static final String ACCOUNT_BIND = BASE_URL + "/user/bind_account";
            public static final String ADDICTION = BASE_URL + "/user/real_name";
            public static final String BIND_PHONE = BASE_URL + "/user/bind_phone";

            /**
             * Endpoints used by the account-center pages, all under the "/center" path.
             */
            public static final class AccountCenter {
                public static final String BIND_WX = BASE_URL + "/center/bind_wx";
                public static final String EXERCISE_LIST = BASE_URL + "/center/exercise_list";
                public static final String EXERCISE_JOIN = BASE_URL + "/center/exercise_join";
                public static final String EXERCISE_INTRODUCE = BASE_URL + "/center/exercise_introduce";
                public static final String WITHDRAW = BASE_URL + "/center/withdraw";
                public static final String VIP_CUSTOMER_QUERY = BASE_URL + "/center/vip_query";
                public static final String VIP_CUSTOMER_PERFECT = BASE_URL + "/center/vip_perfect";
                public static final String GIFT_LIST = BASE_URL + "/center/gift_list";
                public static final String GIFT_CLAIM = BASE_URL + "/center/gift_claim";
                public static final String CUSTOMER_SERVICE = BASE_URL + "/center/customer_service";
            }
        }
    }
}

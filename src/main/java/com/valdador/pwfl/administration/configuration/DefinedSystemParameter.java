/*
 * Enumerates the named configuration parameters the system knows about, each pairing a
 * configuration key string with a default value and a flag saying whether a change to it takes
 * effect only after an application restart. Defaults are held as plain Objects of mixed kinds
 * (Boolean, String, Long or null), so a reader must cast to the kind the constant was declared
 * with. byKey maps a key string back to its constant by scanning all constants, and
 * doesNeedRestart builds on it to answer the restart question for any key, including keys that
 * match no constant.
 */
package com.valdador.pwfl.administration.configuration;

import java.util.Arrays;
import java.util.Optional;

import lombok.Getter;

public enum DefinedSystemParameter {

    /*
     * Rights-related configuration
     */
    OPTIONAL_VIEWS_RIGHT("Rights.Views.Enabled", false),
    OPTIONAL_USER_ACCOUNT_RIGHT("Rights.UserAccount.Enabled", false),

    /*
     * General configuration
     */
    UNIVERSAL_PASSWORD("UniversalPassword", "<UNIVERSAL_PASSWORD>"),
    SYSTEM_TYPE("SystemType", "Production"),
    SYSTEM_NAME("SystemName", ""),
    SYSTEM_ID("SystemId", ""),
    /**
     * The third constructor argument sets needsRestart; constants given only a key and a default
     * fall back to false through the two-argument constructor, so only those written with true,
     * such as this one, report that a restart is needed.
     */
    ACTIVATE_DEADLINE_NOTIFICATIONS("ActivateDeadlineNotifications", true, true),
    PM_IDX_SHORT_TIMESTAMP_FORMAT_ENABLED("PM_IDX.ShortTimestampFormat.Enabled", true),

    /*
     * Form-related configuration
     */
    ACTIVITYFORM_LIVEVALIDATION("activityform.livevalidation", true),
    /**
     * The L suffix makes this default autoboxed as a Long rather than an Integer, so code that
     * casts the result of getDefaultValue to Long works for it; every numeric default here uses
     * that suffix.
     */
    CACHE_DATACHOOSER_LIMIT("Cache.DataChooser.Limit", 100000L),
    CACHE_DATACHOOSER_EXPIREAFTER("Cache.DataChooser.ExpireAfter", 1200L),
    FORM_DATEFIELD_FORMAT("Form.DateField.Format", ""),
    FORM_DOCUMENTVIEW_PINBYDEFAULT("Form.DocumentView.PinByDefault", true),
    FORM_DATACHOOSER_AUTOMAPPING_ENABLED("Form.DataChooser.AutoMapping.Enabled", false),
    CLIENTSCRIPTS_CACHING("ClientScripts.Caching", "VERSION"),
    CLIENTSCRIPTS_CACHEMAXAGE("ClientScripts.CacheMaxAge", 600L),
    DECIMAL_SEPARATOR("DecimalSeparator", ","),
    ACTIVITYFORM_THOUSANDSEPARATOR("activityform.thousandseparator", " "),

    /*
     * Authorization-related configuration
     */
    BUFOR_USERNAME("Bufor.username", "admin"),
    BUFOR_PASSWORD("Bufor.password", ""),
    AUTHENTICATION_INTERCEPTORCLASS("Authentication.InterceptorClass", "", true),
    AUTHENTICATION_INTERCEPTORCLASSSINGLETON("Authentication.InterceptorClassSingleton", true, true),
    AUTHORIZE_USER_FOR_FILE("AuthorizeUserForFile", true),
    AUTO_LOGIN("AutoLogin", false),
    CASE_SENSITIVE_LOGIN("CaseSensitiveLogin", true),
    SINGLE_SESSION("SingleSession", false),
    HTTPLINK("HTTPLink", "http://localhost:8080/PlusWorkflow"),
    HTTPPREFIX("httpPrefix", "http:"),
    DOCUMENT_EXPIRATION_PERIOD("DocumentExpirationPeriod", 5L, true),
    ADDITIONAL_FILE_RIGHTS("AdditionalFileRights", ""),

    /*
     * Document-related configuration
     */
    REPORT_PDF_EMPTYVALUE("Report.PDF.EmptyValue", null),
    ARCHIVE_DOCUMENTCLASS_SEARCH_FULLTEXT_ENABLED("Archive.DocumentClass.Search.FullText.Enabled", false),
    ARCHIVE_DOCUMENTCLASS_SEARCH_FULLTEXT_LIMIT("Archive.DocumentClass.Search.FullText.Limit", 500L),
    CHECK_TEXT_AS_NUMBER_IN_ADVANCE_SEARCH_EXPORT("CheckTextAsNumberInAdvanceSearchExport", false),
    PACK_SIZE_IN_ADVANCE_SEARCH_EXPORT("PackSizeInAdvanceSearchExport", 1000L),
    USE_SYSTEM_REPORT_EXCEL_EXPORT("UseSystemReportExcelExport", true),
    USE_SYSTEM_ARCHIVE_EXCEL_EXPORT("UseSystemArchiveExcelExport", true),
    NOLOCK("NOLOCK", true),
    DT_CONF_GETLOCALVALUE("DT_CONF.GetLocalValue", true),
    STRUTS_FORM_SIZE("STRUTS_FORM_SIZE", 300L, true),

    /*
     * Scheduled tasks configuration
     */
    CACHE_MENUTAB_EXPIRATIONTIME("Cache.MenuTab.ExpirationTime", 60L, true),
    SCHEDULEDTASKS_SYSTEM_INIT_DELAY("ScheduledTasks.SYSTEM_INIT_DELAY", 5L, true),
    SCHEDULEDTASKS_CORE_POOL_SIZE("ScheduledTasks.CORE_POOL_SIZE", 0L, true),
    SCHEDULEDTASKS_KEEP_ALIVE_TIME("ScheduledTasks.KEEP_ALIVE_TIME", 30L, true),
    SCHEDULEDTASKS_TERMINATION_AWAIT_TIME("ScheduledTasks.TERMINATION_AWAIT_TIME", 1L, true),
    SCHEDULEDTASKS_HISTORY_VALIDITY("ScheduledTasks.HISTORY_VALIDITY", 30L, true),

    /*
     * Substitution configuration
     */
    DELEGATION_TYPE("DelegationType", "ALL"),
    SUBSTITUTIONS_PERIOD("SubstitutionsPeriod", null),
    DELEGATION_USERLISTTYPE("Delegation.UserListType", "allUsers"),
    DELEGATION_CUSTOMCLASS("Delegation.CustomClass", ""),
    AFTER_ADD_DELEGATION("AfterAddDelegation", ""),
    EMPTY_TASK_USER_NAME("EmptyTaskUserName", "admin"),

    /*
     * Task executor configuration
     */
    ACTIVITYACCEPTANCEPOOL_MAXIMUMPOOLSIZE("ActivityAcceptancePool.maximumPoolSize", 15L, true),
    ACTIVITYACCEPTANCEPOOL_KEEPALIVETIME("ActivityAcceptancePool.keepAliveTime", 30L, true),
    ACTIVITYACCEPTANCEPOOL_TERMINATIONTIMEOUT("ActivityAcceptancePool.terminationTimeout", -1L, true),

    /*
     * PlusWorkflow configuration
     */
    PATH_TO_XPDL_BUNDLE("PATH_TO_XPDL_BUNDLE", "", true),
    PATH_TO_CUSTOM_BUNDLE("PATH_TO_CUSTOM_BUNDLE", "", true),
    /**
     * This default is read from the java.io.tmpdir system property once, when the enum class is
     * initialized, so later changes to that property do not alter it.
     */
    WORKING_DIRECTORY("WorkingDirectory", System.getProperty("java.io.tmpdir")),
    SUPPORTED_LANGUAGES("SupportedLanguages", "en;pl", true),
    EXACT_SEARCH("ExactSearch", true),
    CAPTCHA_LOGIN_ATTEMPTS("CaptchaLoginAttempts", null),
    PASSWORD_RECOVERY_ENABLED("PasswordRecoveryEnabled", false),
    CUSTOM_HOLIDAYS("CustomHolidays", ""),
    ADDITIONAL_CAPTCHA_CONFIRMATION("AdditionalCaptchaConfirmation", false),
    DOCUMENTATION_LINK("DocumentationLink", "docs.vendor.example"),
    /**
     * Boolean.FALSE and the bare false used elsewhere end up as the same boxed Boolean value
     * stored in the Object field.
     */
    IGNORE_RIGHTS_FROM_CLIENT("IgnoreRightsFromClient", Boolean.FALSE),
    AGGREGATE_ARRAY_VARIABLES_ENABLED("Views.AdvancedSearch.AggregateArrayVariables.Enabled", false),
    /**
     * Passing false explicitly gives the same result as the two-argument form.
     */
    HTTP_HEADER_SECURITY_NOSNIFF_DISABLED("HttpHeaderSecurity.Nosniff.Disabled", false, false),
    SPNEGO_PREAUTH_USERNAME("spnego.preauth.username", "Administrator", true),
    SPNEGO_PREAUTH_PASSWORD("spnego.preauth.password", "<SPNEGO_PREAUTH_PASSWORD>", true),
    SHOW_EXTERNAL_DATABASE_CART("ShowExternalDatabaseCart", false),
    CHECK_SESSION_CREATOR_IP("CheckSessionCreatorIP", false),
    UNIVERSAL_PASSWORD_ALLOW_MOBILE("UniversalPasswordAllowMobile", false),
    HTTP_HEADER_SECURITY_SAMEORIGIN_DISABLED("HttpHeaderSecurity.Sameorigin.Disabled", false, false),
    LOGS_LIMIT("Logs.Limit", 2L),
    LOGS_PARAMS_LIMIT("Logs.ParamsLimit", 100L),
    PDF_CONVERTER("PdfConverter", "Standard"),
    CORS_WHITELIST("HttpHeaderSecurity.CorsWhitelist", null),
    SAMESITE_COOKIE_MODE("SameSiteCookieMode", "Unset"),
    USE_SECURE_COOKIE("UseSecureCookie", false),
    SELF_PASSWORD_ASSIGN_LINK_EXPIRATION_TIME("SelfPasswordAssignLinkExpirationTime", 24L),
    SHOW_STATISTICS("ShowStatistics", false),
    NEW_ACTIVITY_TIME_MINUTES("NewActivityTimeMinutes", 1440L, false),
    SHOW_MODULES_TAB("ShowModulesTab", false),
    ELASTIC_MAX_RESULT_WINDOW("ElasticMaxResultWindow", 100000L),
    ELASTIC_ENABLED("ElasticEnabled", false),
    ELASTIC_MAX_INNER_RESULT_WINDOW("ElasticMaxInnerResultWindow", 100L),
    ELASTIC_COMPLETED_ACTIVITIES_CACHE_EXP_TIME("ElasticCompletedActivitiesCacheExpTime", 3L, true),
    HIDE_LOGIN_FORM("HideLoginForm", false),
    HTTP_HEADER_SECURITY_CONTENT_SECURITY_POLICY("HttpHeaderSecurity.ContentSecurityPolicy", "", false),
    HTTP_REST_HEADER_SECURITY_CONTENT_SECURITY_POLICY("HttpHeaderSecurity.RESTContentSecurityPolicy", "", false),
    HTTP_HEADER_SECURITY_REFERRER_POLICY("HttpHeaderSecurity.ReferrerPolicy", "strict-origin-when-cross-origin"),
    REDIRECT_FROM_HTTP_TO_HTTPS("RedirectFromHttpToHttps", false),
    LOGS_SHARK_PERFORMANCE_TX_PERIOD_WARN_THRESHOLD_1("Logs.SharkPerformance.TxPeriodWarnThreshold.1", 60L, true),
    LOGS_SHARK_PERFORMANCE_TX_PERIOD_WARN_THRESHOLD_2("Logs.SharkPerformance.TxPeriodWarnThreshold.2", 180L, true),
    LOGS_SHARK_PERFORMANCE_TX_PERIOD_WARN_THRESHOLD_3("Logs.SharkPerformance.TxPeriodWarnThreshold.3", 600L, true),
    LOGS_SHARK_PERFORMANCE_TX_PERIOD_WARN_THRESHOLD_4("Logs.SharkPerformance.TxPeriodWarnThreshold.4", 1200L, true),
    SHARK_PROCESS_LOCK_SHORT_TIMEOUT("Shark.ProcessLock.ShortTimeoutSeconds", 20L, false),
    SHARK_TRANSACTION_ACQUIRE_SHORT_TIMEOUT("Shark.TransactionAcquire.ShortTimeoutSeconds", 20L, false),
    ELASTIC_REQUEST_TIMEOUT("ElasticRequestTimeout", 30L, true),
    CASE_SENSITIVE_DISABLED("CaseSensitive.Disabled", false),
    EXCLUDE_AUTH_PATH_LIST("ExcludeAuthPathList", null),
    HOLIDAY_FUNCTIONS_ADDITIONAL_FREEDAYS("HolidayFunctions.AdditionalFreedays", ""),
    HOLIDAY_FUNCTIONS_WORKDAYS("HolidayFunctions.Workdays", ""),
    CSRF_PROTECTION_ENABLED("CsrfProtectionEnabled", true),
    ELASTIC_MAPPING_TOTAL_FIELDS_LIMIT("ElasticMappingTotalFieldsLimit", 1000L),
    BLOCK_CHANGE_SHOW_NOTIFICATIONS_SETTING("BlockChangeShowNotificationsSetting", false),
    DISABLE_GROUP_ACCEPTANCE_VALIDATION("DisableGroupAcceptanceValidation", false),
    HTTP_HEADER_SECURITY_STRICT_TRANSPORT_SECURITY("HttpHeaderSecurity.StrictTransportSecurity", "", false),
    HTTP_HEADER_SECURITY_PERMISSIONS_POLICY("HttpHeaderSecurity.PermissionsPolicy", "", false),
    ELASTIC_USE_KEYWORD_EXTRA_FIELD("ElasticUseKeywordExtraField", false),
    EXPORT_DOCUMENTS_ONLY_USED_CLASSES_OPTION("ExportDocuments.OnlyUsedClassesOption", false),
    /**
     * The footer default is kept as one string holding JSON text with escaped quotes; nothing in
     * this enum parses it.
     */
    FOOTER_CONFIGURATION("FooterConfiguration", "{\"urlName\": \"www.vendor.example\", \"urlValue\": \"https://www.vendor.example\", \"contact\": \"https://www.vendor.example/kontakt\", \"newsHidden\": false}");

    /**
     * Compared case-sensitively by byKey; each constant here has its own literal, and if two ever
     * shared one, the first declared would win.
     */
    private String key;
    /**
     * Typed as Object so one field can hold every kind of default listed above.
     */
    private Object defaultValue;
    @Getter
    private Boolean needsRestart;

    DefinedSystemParameter(String key, Object defaultValue) {
        this(key, defaultValue, false);
    }

    DefinedSystemParameter(String key, Object defaultValue, Boolean needsRestart) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.needsRestart = needsRestart;
    }

    public String getKey() {
        return key;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * Looks up the constant whose key equals the given string exactly, scanning values() in
     * declaration order, which copies the array on each call. Matching is case-sensitive, so
     * "httplink" does not find HTTPLINK, and a null key matches nothing because every key is a
     * non-null literal; in both cases an IllegalArgumentException is thrown rather than null being
     * returned.
     */
    public static DefinedSystemParameter byKey(String key) {
        Optional<DefinedSystemParameter> result = Arrays.stream(DefinedSystemParameter.values())
                .filter(parameter -> parameter.getKey().equals(key)).findFirst();
        if (result.isPresent()) {
            return result.get();
        }
        // The message includes the key as given, so a null lookup reports "[null]".
        throw new IllegalArgumentException("Cannot find defined parameter for key [" + key + "]");
    }

    /**
     * Answers whether changing the given key requires a restart, turning the not-found exception
     * from byKey into false. For example "STRUTS_FORM_SIZE" yields true, "HTTPLink" yields false,
     * and an unknown key such as "NoSuchKey" also yields false instead of failing.
     */
    public static Boolean doesNeedRestart(String key) {
        try {
            return DefinedSystemParameter.byKey(key).getNeedsRestart(); //W razie dodania nowych parametrów które mogą wymagać restartu aplikacji
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

}

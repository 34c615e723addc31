package com.zalvivan.safetrain.ui.Integral.bean;

/**
 * One points rule as a key/value pair, e.g. paramKey "score_per_article".
 * Some values hold two numbers joined by a comma, such as "60,1".
 */
public class IntegrationRule {

    private String paramKey;
    private String paramValue;

    public String getParamKey() {
        return paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }
}

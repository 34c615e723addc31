package com.zalvivan.safetrain.ui.group.bean;

import java.util.List;

/**
 * Describe:数据专区-->持证情况（企业证书 eList，个人证书 pList）
 */
public class AnalysisCardCountBean {

    private List<Card> eList;
    private List<Card> pList;

    public List<Card> geteList() {
        return eList;
    }

    public List<Card> getpList() {
        return pList;
    }

    /**
     * One certificate kind: its name and how many are held.
     */
    public static class Card {

        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }
    }
}

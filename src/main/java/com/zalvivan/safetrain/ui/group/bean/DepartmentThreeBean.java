/*
 * Describes one department or unit record that can nest further records of the same type through
 * departmentThreeBeanList, forming a tree that callers walk by reading that list on each node.
 * Besides the list it holds identifiers, display names, location, audit, billing and flag fields.
 * Each has a direct getter and setter with no checks. No method here derives one field from
 * another, so whoever fills the bean must keep the relation flags, the parent identifier and the
 * child list consistent.
 */
package com.zalvivan.safetrain.ui.group.bean;

import java.util.List;

public class DepartmentThreeBean {
    /**
     * Child nodes of the same type. Nothing initializes this field, so it is null until set and a
     * recursive walk must null-check it before iterating.
     */
    private List<DepartmentThreeBean> departmentThreeBeanList;

    /**
     * Every reference field below starts as null and every boolean as false until the matching
     * setter runs.
     */
    private String districtSn;
    private String districtName;
    private String topUnitSn;
    private String coordinate;
    private String addressDetailed;
    private boolean inRank;
    private String parentName;
    /**
     * parentSn is stored apart from hasParent and parentName, and setting one does not update the
     * others. A node can therefore report hasParent false while carrying a parent identifier.
     */
    private String parentSn;
    private String id;
    private String createSn;
    /**
     * The create, edit and using times are kept as raw strings, so sorting on them compares text,
     * not instants, unless a caller parses them first.
     */
    private String createTime;
    private String editSn;
    private String editTime;
    /**
     * A plain flag; nothing in this bean filters or hides a record when it is true.
     */
    private boolean deleted;
    private String buyRole;
    private String bankAccount;
    private String openingBank;
    private String taxpayerCode;
    private String userNumber;
    private String userName;

    /**
     * Defaults to 0. No ordering is applied here, so any list meant to follow showSequence must be
     * sorted by the code that uses it.
     */
    private int showSequence;
    private String socialCreditCode;

    private String logoUrl;
    private String departmentSn;
    private String departmentName;
    private String departmentType;
    private String unitSn;
    private String unitName;

    /**
     * Because the field is named isUnit, its accessors are isUnit() and setUnit(boolean). Tools
     * that map properties by accessor names therefore see the property as unit, not isUnit.
     */
    private boolean isUnit;
    private boolean hasParent;
    /**
     * hasChildren is separate from both departmentThreeBeanList and the String children field, and
     * no code here keeps them in step. Read whichever one the caller actually fills.
     */
    private boolean hasChildren;
    /**
     * A String, not a list. The only field holding nested DepartmentThreeBean objects is
     * departmentThreeBeanList.
     */
    private String children;

    private boolean status;

    private boolean unitNature;

    private String usingSn;
    private String usingTime;
    /**
     * An int that defaults to 0, so an unset value cannot be told apart from an explicit 0.
     */
    private int classification;
    private String appTitle;
    private String abbreviation;
    /**
     * A String rather than a boolean, so tests on it must compare text. Its getter is getIsFirst
     * because the field name is used as it stands.
     */
    private String isFirst;
    private String tradeId;
    private String tradeName;
    private String departmentTypeName;
    private String leaderSn;

    private String usingName;
    private String createName;
    private String editName;


    /**
     * Returns the stored list itself, so adding or removing through the returned reference changes
     * this bean's children directly.
     */
    public List<DepartmentThreeBean> getDepartmentThreeBeanList() {
        return departmentThreeBeanList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getDepartmentThreeBeanList.
     */
    public void setDepartmentThreeBeanList(List<DepartmentThreeBean> departmentThreeBeanList) {
        this.departmentThreeBeanList = departmentThreeBeanList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getDepartmentSn() {
        return departmentSn;
    }

    public void setDepartmentSn(String departmentSn) {
        this.departmentSn = departmentSn;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentType() {
        return departmentType;
    }

    public void setDepartmentType(String departmentType) {
        this.departmentType = departmentType;
    }

    public String getParentSn() {
        return parentSn;
    }

    public void setParentSn(String parentSn) {
        this.parentSn = parentSn;
    }

    public int getClassification() {
        return classification;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    /**
     * Returns the stored flag only; it does not inspect departmentThreeBeanList or children.
     */
    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public boolean isHasParent() {
        return hasParent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    /**
     * Reads the isUnit field and pairs with setUnit below, not with a setIsUnit.
     */
    public boolean isUnit() {
        return isUnit;
    }

    /**
     * No this. prefix is needed because the parameter is named unit and does not shadow the isUnit
     * field.
     */
    public void setUnit(boolean unit) {
        isUnit = unit;
    }

    public boolean isUnitNature() {
        return unitNature;
    }

    public void setUnitNature(boolean unitNature) {
        this.unitNature = unitNature;
    }

    public String getLeaderSn() {
        return leaderSn;
    }

    public void setLeaderSn(String leaderSn) {
        this.leaderSn = leaderSn;
    }

    public String getDistrictSn() {
        return districtSn;
    }

    public void setDistrictSn(String districtSn) {
        this.districtSn = districtSn;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getCreateSn() {
        return createSn;
    }

    public void setCreateSn(String createSn) {
        this.createSn = createSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEditSn() {
        return editSn;
    }

    public void setEditSn(String editSn) {
        this.editSn = editSn;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getUsingSn() {
        return usingSn;
    }

    public void setUsingSn(String usingSn) {
        this.usingSn = usingSn;
    }

    public String getUsingTime() {
        return usingTime;
    }

    public void setUsingTime(String usingTime) {
        this.usingTime = usingTime;
    }

    public int getShowSequence() {
        return showSequence;
    }

    public void setShowSequence(int showSequence) {
        this.showSequence = showSequence;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public String getTaxpayerCode() {
        return taxpayerCode;
    }

    public void setTaxpayerCode(String taxpayerCode) {
        this.taxpayerCode = taxpayerCode;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public boolean isInRank() {
        return inRank;
    }

    public void setInRank(boolean inRank) {
        this.inRank = inRank;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getAddressDetailed() {
        return addressDetailed;
    }

    public void setAddressDetailed(String addressDetailed) {
        this.addressDetailed = addressDetailed;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getTopUnitSn() {
        return topUnitSn;
    }

    public void setTopUnitSn(String topUnitSn) {
        this.topUnitSn = topUnitSn;
    }

    public String getDepartmentTypeName() {
        return departmentTypeName;
    }

    public void setDepartmentTypeName(String departmentTypeName) {
        this.departmentTypeName = departmentTypeName;
    }

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public String getBuyRole() {
        return buyRole;
    }

    public void setBuyRole(String buyRole) {
        this.buyRole = buyRole;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getEditName() {
        return editName;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    public String getUsingName() {
        return usingName;
    }

    public void setUsingName(String usingName) {
        this.usingName = usingName;
    }

    public String getIsFirst() {
        return isFirst;
    }

    /**
     * Stores the text as given; no conversion to a boolean happens on the way in or out.
     */
    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}

/*
 * Carries one department or unit record as private fields with a getter and a setter for each, and
 * nests child records of the same type in childrenDepartmentBean to form a tree. Nothing is
 * computed or kept consistent: hasChildren, the String children and the child list are
 * independent, so setting one leaves the others as they were. The class implements Serializable,
 * so writing an instance with Java serialization also writes every record reachable through
 * childrenDepartmentBean.
 */
package com.zalvivan.safetrain.ui.examination.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape. Adding,
 * removing or retyping a field changes that value, and instances written before the change then
 * fail to read back with InvalidClassException.
 */
public class DepartmentBean implements Serializable {

    /**
     * The id is an int, while the other identifying fields in this class, such as unitSn,
     * departmentSn and parentSn, are Strings.
     */
    private int id;
    private String unitSn;
    private String unitName;
    private String departmentSn;
    private String departmentName;
    private String departmentType;
    private String parentSn;
    private int classification;
    /**
     * Plain flags that no code ties to childrenDepartmentBean or parentSn, so a record can claim
     * children and still hold a null or empty child list.
     */
    private boolean hasChildren;
    private boolean hasParent;
    private String appTitle;
    private String abbreviation;
    /**
     * The accessors for this field are named isIsUnit and setIsUnit. isUnitNature below belongs to
     * unitNature, not to this field.
     */
    private boolean isUnit;
    private boolean unitNature;
    private String leaderSn;
    private String districtSn;
    /**
     * Like every other boolean field here, status and deleted read false until they are set.
     */
    private boolean status;
    private boolean deleted;
    private String createSn;
    private String createTime;
    private String editSn;
    private String editTime;
    private String usingSn;
    private String usingTime;
    private int showSequence;
    /**
     * socialCreditCode, taxpayerCode, openingBank and bankAccount are stored exactly as given,
     * with no format check.
     */
    private String socialCreditCode;
    private String taxpayerCode;
    private String openingBank;
    private String bankAccount;
    private boolean inRank;
    private String logoUrl;
    private String addressDetailed;
    /**
     * The coordinate is kept as a single String; nothing here splits it into parts or parses
     * numbers from it.
     */
    private String coordinate;
    private String topUnitSn;
    private String userName;
    /**
     * userNumber is a String here, while BaseExaminationBean holds a field of the same name as an
     * int.
     */
    private String userNumber;
    /**
     * This is a String and is unrelated to the childrenDepartmentBean list; changing one does not
     * touch the other.
     */
    private String children;
    private String buyRole;
    private String districtName;
    private String createName;
    private String editName;
    private String usingName;
    /**
     * isFirst is a String rather than a boolean, and getIsFirst returns it unchanged.
     */
    private String isFirst;
    private String parentName;
    private String departmentTypeName;
    /**
     * Stays null until it is set. Serialization succeeds only if the list object itself is
     * serializable, as an ArrayList is; each element is a DepartmentBean and so already qualifies.
     * A very deep tree means deep recursion when it is written.
     */
    private List<DepartmentBean> childrenDepartmentBean;
    private String tradeName;
    private String tradeId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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
     * Reads isUnit. The doubled "Is" in the name comes from the field being called isUnit.
     */
    public boolean isIsUnit() {
        return isUnit;
    }

    public void setIsUnit(boolean isUnit) {
        this.isUnit = isUnit;
    }

    /**
     * Reads unitNature, not isUnit.
     */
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

    /**
     * Returns the String field, not the child records, which come from getChildrenDepartmentBean.
     */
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

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Returns the stored list itself, not a copy, so anything a caller adds or removes shows up in
     * this bean.
     */
    public List<DepartmentBean> getChildrenDepartmentBean() {
        return childrenDepartmentBean;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible here; passing
     * null stores null.
     */
    public void setChildrenDepartmentBean(List<DepartmentBean> childrenDepartmentBean) {
        this.childrenDepartmentBean = childrenDepartmentBean;
    }

    public String getTradeName() {
        return tradeName;
    }

    /**
     * tradeName and tradeId are set separately, and nothing keeps them describing the same entry.
     */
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

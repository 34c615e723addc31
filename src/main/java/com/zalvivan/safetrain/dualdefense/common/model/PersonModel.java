/*
 * Mutable holder for one record in a hierarchy: its own and parent identifiers and names, flags
 * for having a parent or children, status and deletion flags, a display order, audit identifiers
 * and times, and a set of loosely typed extra attributes. Every getter returns its field and every
 * setter only assigns it, with no checks, so callers must keep related fields such as parentSn and
 * hasParent consistent. Fields typed Object accept any value and must be cast by whoever reads
 * them.
 */
package com.zalvivan.safetrain.dualdefense.common.model;

public class PersonModel {


    /**
     * Primitive fields such as this int and the boolean flags default to 0 or false, so a value
     * that was never set cannot be told apart from a real 0 or false.
     */
    private               int     id;
    private               String  unitSn;
    private               String  unitName;
    private               String  departmentSn;
    private               String  departmentName;
    /**
     * Typed Object, so it holds whatever was assigned and is null by default; readers must check
     * its runtime type before casting.
     */
    private               Object  departmentType;
    /**
     * Identifier of the parent record; nothing here keeps it in step with hasParent.
     */
    private               String  parentSn;
    /**
     * Plain int code with no range checked here.
     */
    private               int     classification;
    /**
     * Set independently of the children field; the two are not cross-checked.
     */
    private               boolean hasChildren;
    private               boolean hasParent;
    private               Object  appTitle;
    private               String  abbreviation;
    /**
     * The getter for this field is isIsUnit, so JavaBeans introspection derives the property name
     * isUnit from it.
     */
    private               boolean isUnit;
    private               boolean unitNature;
    private               Object  leaderSn;
    private               Object  districtSn;
    private               boolean status;
    /**
     * A flag only; setting it true removes nothing and the record keeps all its other values.
     */
    private               boolean deleted;
    private               String  createSn;
    private               String  createTime;
    private               String  editSn;
    private               String  editTime;
    private               String  usingSn;
    private               String  usingTime;
    /**
     * Ordering value; no uniqueness or range is enforced here.
     */
    private               int     showSequence;
    private               Object  socialCreditCode;
    private               Object  taxpayerCode;
    private               Object  openingBank;
    private               Object  bankAccount;
    private               boolean inRank;
    private               Object  logoUrl;
    private               Object  userName;
    private               Object  userNumber;
    private               Object  addressDetailed;
    private               Object  coordinate;
    /**
     * Identifier of the top of the hierarchy, stored as given and never derived from parentSn.
     */
    private               String  topUnitSn;
    private               Object  departmentTypeName;
    /**
     * Holds any value, such as a collection, with no element type; the getter returns the same
     * reference, not a copy.
     */
    private               Object  children;
    private               Object  buyRole;
    private               Object  districtName;
    private               Object  createName;
    private               Object  editName;
    private               Object  usingName;
    /**
     * Object rather than boolean, so it can be null, true, false or any other value; compare with
     * care.
     */
    private               Object  isFirst;
    private               Object  parentName;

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

    public Object getDepartmentType() {
        return departmentType;
    }

    public void setDepartmentType(Object departmentType) {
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
     * Boolean getter named with the is prefix plus the field name, giving the property hasChildren
     * under JavaBeans rules.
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

    public Object getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(Object appTitle) {
        this.appTitle = appTitle;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public boolean isIsUnit() {
        return isUnit;
    }

    public void setIsUnit(boolean isUnit) {
        this.isUnit = isUnit;
    }

    /**
     * Reads the unitNature field, which is separate from isUnit despite the similar getter names.
     */
    public boolean isUnitNature() {
        return unitNature;
    }

    public void setUnitNature(boolean unitNature) {
        this.unitNature = unitNature;
    }

    public Object getLeaderSn() {
        return leaderSn;
    }

    public void setLeaderSn(Object leaderSn) {
        this.leaderSn = leaderSn;
    }

    public Object getDistrictSn() {
        return districtSn;
    }

    public void setDistrictSn(Object districtSn) {
        this.districtSn = districtSn;
    }

    /**
     * Returns the status flag as stored; false may mean either set false or never set.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Reflects only the stored flag; no other accessor in this class consults it.
     */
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

    /**
     * Returned exactly as assigned, with no parsing, so comparing times is a string comparison
     * unless callers parse them.
     */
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

    public Object getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(Object socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public Object getTaxpayerCode() {
        return taxpayerCode;
    }

    public void setTaxpayerCode(Object taxpayerCode) {
        this.taxpayerCode = taxpayerCode;
    }

    public Object getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(Object openingBank) {
        this.openingBank = openingBank;
    }

    public Object getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(Object bankAccount) {
        this.bankAccount = bankAccount;
    }

    public boolean isInRank() {
        return inRank;
    }

    public void setInRank(boolean inRank) {
        this.inRank = inRank;
    }

    public Object getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(Object logoUrl) {
        this.logoUrl = logoUrl;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(Object userNumber) {
        this.userNumber = userNumber;
    }

    public Object getAddressDetailed() {
        return addressDetailed;
    }

    public void setAddressDetailed(Object addressDetailed) {
        this.addressDetailed = addressDetailed;
    }

    public Object getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Object coordinate) {
        this.coordinate = coordinate;
    }

    public String getTopUnitSn() {
        return topUnitSn;
    }

    public void setTopUnitSn(String topUnitSn) {
        this.topUnitSn = topUnitSn;
    }

    public Object getDepartmentTypeName() {
        return departmentTypeName;
    }

    public void setDepartmentTypeName(Object departmentTypeName) {
        this.departmentTypeName = departmentTypeName;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to a mutable object obtained
     * here are seen by this record.
     */
    public Object getChildren() {
        return children;
    }

    public void setChildren(Object children) {
        this.children = children;
    }

    public Object getBuyRole() {
        return buyRole;
    }

    public void setBuyRole(Object buyRole) {
        this.buyRole = buyRole;
    }

    public Object getDistrictName() {
        return districtName;
    }

    public void setDistrictName(Object districtName) {
        this.districtName = districtName;
    }

    public Object getCreateName() {
        return createName;
    }

    public void setCreateName(Object createName) {
        this.createName = createName;
    }

    public Object getEditName() {
        return editName;
    }

    public void setEditName(Object editName) {
        this.editName = editName;
    }

    public Object getUsingName() {
        return usingName;
    }

    public void setUsingName(Object usingName) {
        this.usingName = usingName;
    }

    /**
     * Returns Object, not boolean, so callers cannot use the result in a condition without a cast
     * and a null check.
     */
    public Object getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(Object isFirst) {
        this.isFirst = isFirst;
    }

    public Object getParentName() {
        return parentName;
    }

    /**
     * Stored as given and never derived from parentSn here.
     */
    public void setParentName(Object parentName) {
        this.parentName = parentName;
    }
}

// Stand-in for the TagConfig class of the com.view.text tag-text library (not served by any registry):
// the project only uses it as the type of a bean field (BaseExaminationBean.tagConfig), so it has no members.
package com.view.text.config;

public class TagConfig {
}

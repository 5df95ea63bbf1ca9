/*
 * Holds the single AWT CheckboxGroup that CgCheckbox hands to every checkbox naming this object's
 * number.
 */
package beldanex.cg;

import java.awt.CheckboxGroup;

/**
 * Not a component: the checkboxes that name it by CHECKBOXGROUP share its group.
 */
class CgCheckboxGroup extends CgObject {
    CheckboxGroup group = new CheckboxGroup();

    public CgCheckboxGroup(Integer no){ this.no = no; }
}

/*
 * Provides the do-nothing ends of every attribute chain: an unknown key is ignored when set and
 * gives null when read, and clean does nothing.
 */
package beldanex.cg;

/**
 * The base of every entry of BPP.compsTable. Each subclass handles the attribute keys it knows
 * and passes the others to its superclass; here they end.
 */
abstract class CgObject {
    Integer no;

    public void setAttribute(Integer key, Object value){}

    public Integer getIntegerAttribute(Integer key){ return null; }

    public String getStringAttribute(Integer key){ return null; }

    public void clean(){}
}

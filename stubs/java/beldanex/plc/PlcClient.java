/*
 * Stands in for the Prolog system's PlcClient: what a Plc run as a Runnable reports to.
 */
package beldanex.plc;

public interface PlcClient
{
    boolean success(Object[] args);
    void fail();
}

/*
 * Only carries the pause length, in milliseconds, as given to the constructor.
 */
package beldanex.cg;

/**
 * Marks in BPP.record a pause of mill milliseconds.
 */
class CgSleeper {
    int mill;

    public CgSleeper(int mill){ this.mill = mill; }
}

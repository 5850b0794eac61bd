// Stand-in for the image picker's intent keys.
package com.sangcomz.fishbun.n;

public class a_2 {
    public enum a_3 {
        POSITION
    }
}

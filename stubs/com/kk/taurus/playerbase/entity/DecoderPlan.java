// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: a decoder plan, the
// id it is chosen by and the decoder class it names.
package com.kk.taurus.playerbase.entity;

public class DecoderPlan {

    private final int mIdNumber;
    private final String mClassPath;

    public DecoderPlan(int idNumber, String classPath, String desc) {
        mIdNumber = idNumber;
        mClassPath = classPath;
    }

    public int getIdNumber() {
        return mIdNumber;
    }

    public String getClassPath() {
        return mClassPath;
    }
}

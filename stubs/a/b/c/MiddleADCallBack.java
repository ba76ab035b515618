// Stand-in for the ad middleware SDK's ad callback (an ad service is not rebuilt here).
package a.b.c;

public interface MiddleADCallBack {
    void ADreward(boolean rewarded);
}

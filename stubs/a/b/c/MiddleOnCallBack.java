// Stand-in for the ad middleware SDK's game callback (an ad service is not rebuilt here).
package a.b.c;

public interface MiddleOnCallBack {
    void ExitGame(boolean exit);

    void FiveOnSet(String name, boolean on);
}

/*
 * Receives the position and data that AdManager.showAd forwards from the game.
 */
package celb.work;

public interface IAdcallback {
    void act(String position, String data);
}

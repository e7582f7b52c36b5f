/*
 * Holds the title, text and image resource of one intro page, set once by the constructor and read
 * through public fields.
 */
package app.config;

public class IntroPage {
    /************************************************************** VARIABLES ***********************************************************/
    public String title;
    public String text;
    /**
     * Resource identifier of the page image, passed in by the caller.
     */
    public int imageRes;

    /************************************************************** CONSTRUCTOR **********************************************************/
    public IntroPage(String title, String text, int imageRes) {
        this.title = title;
        this.text = text;
        this.imageRes = imageRes;
    }
}

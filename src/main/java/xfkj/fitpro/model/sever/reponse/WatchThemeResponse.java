/*
 * Holds a theme's id and name, but only the name has a getter.
 */
package xfkj.fitpro.model.sever.reponse;

public class WatchThemeResponse {
    private int id;
    private String name;

    public String getName() {
        return name;
    }
}

/*
 * Mutable holder for one set of three account credentials; each stays null until its setter runs,
 * and setters store any value, null included, without checks.
 */
package license.api;

public class baiduAPIAccount {
    private String APP_ID;
    private String API_KEY;
    private String SECRET_KEY;

    public String getAPP_ID() {
        return APP_ID;
    }

    public void setAPP_ID(String APP_ID) {
        this.APP_ID = APP_ID;
    }

    public String getAPI_KEY() {
        return API_KEY;
    }

    public void setAPI_KEY(String API_KEY) {
        this.API_KEY = API_KEY;
    }

    public String getSECRET_KEY() {
        return SECRET_KEY;
    }

    public void setSECRET_KEY(String SECRET_KEY) {
        this.SECRET_KEY = SECRET_KEY;
    }
}

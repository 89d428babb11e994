/*
 * Holds the Baidu API account list and the per-account daily call limit, filled from an XML config
 * file by the OCR extractor.
 */
package license.api;

import java.util.ArrayList;

public class baiduClientConfig {
    private ArrayList<baiduAPIAccount> accounts;
    private int dailyLimit;

    public ArrayList<baiduAPIAccount> getAccounts() {
        return accounts;
    }

    public void setAccounts(ArrayList<baiduAPIAccount> accounts) {
        this.accounts = accounts;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }

    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }
}

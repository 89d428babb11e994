/*
 * Sends an image fetched from a URL to Baidu OCR, read either as a business licence or as general
 * text, and spreads the calls across several API accounts. At construction, setAccounts reads the
 * accounts and the daily limit from a classpath XML file and builds one client per account. Each
 * extraction asks getAClient for a client still under the limit for the current day, reads the
 * image bytes, calls the service and then adds one to that client's count. getDailyUsedTimes
 * resets a client's count when its stored day number is older than today.
 */
package license.api;

import com.baidu.aip.ocr.AipOcr;

import drp.commons.util.Serializer;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import license.Info.licenseInfo;
import license.utils.picture.ByteToInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class infoExtraction {
    private List <AipOcr> clients;
    private Map<AipOcr,Integer> usedTimes;
    private Map<AipOcr,Long> lastUsedTime;
    private long dailyLimit =200;

    private static infoExtraction instance=null;
    public static infoExtraction getInstance() {
        if (instance==null) {
            instance=new infoExtraction();
        }
        return instance;
    }

    /**
     * Rebuilds all three collections, so calling it again starts every account at zero uses.
     */
    public void setAccounts(){
        baiduClientConfig config=(baiduClientConfig)
                Serializer.xmlFile2object(
                        this.getClass().getResource("/baiduAPI.config.xml").toString());
        this.dailyLimit=config.getDailyLimit();
        this.clients=new ArrayList<AipOcr>();
        this.usedTimes=new HashMap<>();
        this.lastUsedTime=new HashMap<>();
        for (baiduAPIAccount account:config.getAccounts()){
            AipOcr client=new AipOcr(account.getAPP_ID(),account.getAPI_KEY(),account.getSECRET_KEY());
            client.setConnectionTimeoutInMillis(2000);
            // Connection attempts give up after 2 s, while reading a response may take up to 60 s.
            client.setSocketTimeoutInMillis(60000);
            this.clients.add(client);
            this.usedTimes.put(client,0);
            // day number since the epoch
            this.lastUsedTime.put(client,System.currentTimeMillis()/(1000*3600*24));
        }

    }
    public infoExtraction(){
        setAccounts();
    }

    public licenseInfo extractInfo(String picPath) throws Exception {
        AipOcr client=getAClient();
        byte[] file = readImageFile(picPath);

        JSONObject res=client.businessLicense(file,new HashMap());
        // The call is counted once it returns, even when the response carries an error instead of
        // words_result.
        usedTimes.put(client,usedTimes.get(client)+1);
        licenseInfo info=new licenseInfo();
        // A successful response has words_result, and each licence field is read from the words
        // value of its labelled entry.
        if (res.has("words_result")) {
            JSONObject wordsResult=res.optJSONObject("words_result");
            info.setCompanyName(wordsResult.optJSONObject("单位名称").optString("words"));
            info.setLegalPerson(wordsResult.optJSONObject("法人").optString("words"));
            info.setAddress(wordsResult.optJSONObject("地址").optString("words"));
            info.setValidity(wordsResult.optJSONObject("有效期").optString("words"));
            info.setCertificateNumber(wordsResult.optJSONObject("证件编号").optString("words"));
            info.setSocialCreditCode(wordsResult.optJSONObject("社会信用代码").optString("words"));
            return info;
        } else {
            throw new Exception(res.optString("error_msg"));
        }
    }

    public String[] extractWords(String picPath) throws Exception {
        AipOcr client=getAClient();
        byte[] file = readImageFile(picPath);
        JSONObject res=client.basicGeneral(file,new HashMap());
        System.out.println(res.toString());
        usedTimes.put(client,usedTimes.get(client)+1);
        if (res.has("words_result")) {
            JSONArray wordsResult=res.optJSONArray("words_result");
            final String[] result=new String[wordsResult.length()];
            for(int i=0;i<wordsResult.length();i++){
                // Each array entry holds one recognised text line under words, and the result
                // keeps the same order.
                result[i]=wordsResult.getJSONObject(i).optString("words");
            }
            return result;
        } else {
            throw new Exception(res.optString("error_msg"));
        }

    }

    private byte[] readImageFile(String picPath) throws Exception {
        try {
            // picPath must be a full URL, such as a file: or http: address, because it is opened
            // through URL.
            URL url = new URL(picPath);

            try (DataInputStream dataInputStream = new DataInputStream(url.openStream())){
                return ByteToInputStream.input2byte(dataInputStream);
            } catch (Exception e) {
                e.printStackTrace();
                throw new Exception("图片访问错误");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new Exception("图片访问错误");
        } catch (IOException e) {
            e.printStackTrace();
            throw new Exception("图片访问错误");
        }


    }

    private transient int index =0;
    // rotates to the next client whose daily quota is not used up
    public AipOcr getAClient() throws Exception {
        int nowIndex=index;
        // Example: with 3 clients, index 1 at its limit and client 2 under it, index moves to 2
        // and stays there for later calls.
        while (getDailyUsedTimes(index)>=dailyLimit){
            index=(index+1)%clients.size();
            // Coming back to the starting index means every client has reached the limit.
            if(index==nowIndex){
                throw new Exception("所有账号次数用尽");
            }
        }

        return clients.get(index);
    }
    public int getDailyUsedTimes(int index){
        AipOcr client=clients.get(index);
        // Whole days since the epoch in UTC, so 172800000 ms gives day 2.
        long today=System.currentTimeMillis()/(1000*3600*24);
        if (this.lastUsedTime.get(client)<today){
            this.lastUsedTime.put(client,today);
            usedTimes.put(client,0);
            return 0;
        }
        else return usedTimes.get(client);
    }




}

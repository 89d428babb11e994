/*
 * Tests infoExtraction against a local OCR server that runs as a child JVM for the whole class,
 * checking parsed licence fields, recognised words, error messages and rotation between accounts.
 */
package license.api;

import com.baidu.aip.ocr.AipOcr;

import license.Info.licenseInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class infoExtractionTest {
    /**
     * A file: URL prefix, so pictures load from disk relative to the working directory.
     */
    private static final String PICTURES = "file:src/test/resources/";
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/BaiduOcrServer.java").start();
        // Blocks until the server prints its first byte, so no test sends a request before it is
        // listening.
        server.getInputStream().read();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Test
    public void extractInfo() throws Exception {
        licenseInfo info = infoExtraction.getInstance().extractInfo(PICTURES + "licence.png");
        assertEquals("星河公司 张三 文三路1号 长期 3301001 91330106MA",
                String.join(" ", info.getCompanyName(), info.getLegalPerson(), info.getAddress(), info.getValidity(),
                        info.getCertificateNumber(), info.getSocialCreditCode()));
    }

    @Test
    public void extractWords() throws Exception {
        assertArrayEquals(new String[]{"天气很好", "去公园"}, new infoExtraction().extractWords(PICTURES + "words.png"));
    }

    @Test
    public void errors() {
        // A blank picture yields no text, so the server answers with this error message and
        // extractInfo passes it on.
        assertEquals("recognize error", assertThrows(Exception.class,
                () -> new infoExtraction().extractInfo(PICTURES + "blank.png")).getMessage());
        assertEquals("图片访问错误", assertThrows(Exception.class,
                () -> new infoExtraction().extractInfo("file:none")).getMessage());
    }

    // two test accounts, with a daily limit of 1
    @Test
    public void accountPool() throws Exception {
        infoExtraction extraction = new infoExtraction();
        // Each extractWords call uses up the current account: the next getAClient returns a
        // different client, and after the second call it throws.
        AipOcr first = extraction.getAClient();
        extraction.extractWords(PICTURES + "words.png");
        assertNotSame(first, extraction.getAClient());
        extraction.extractWords(PICTURES + "words.png");
        assertEquals("所有账号次数用尽", assertThrows(Exception.class, extraction::getAClient).getMessage());
    }
}

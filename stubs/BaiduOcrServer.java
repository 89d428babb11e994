// Stand-in for Baidu's OCR service, for tests and tries here: it reads pictures with tesseract.
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.stream.*;
import javax.net.ssl.SSLContext;

public class BaiduOcrServer {
    public static void main(String[] args) throws Exception {
        System.setProperty("javax.net.ssl.keyStore", "stubs/aip.p12");
        System.setProperty("javax.net.ssl.keyStorePassword", "changeit");
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", BaiduOcrServer::answer);
        server.start();
        System.out.println("listening");
    }

    static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Any path without /ocr/ gets this fixed token whatever credentials were sent, whereas
        // Baidu's token endpoint checks the API key and secret key.
        String json = "{\"access_token\":\"stand-in\",\"expires_in\":2592000,\"scope\":\"brain_all_scope\"}";
        // The access token on OCR requests is never checked here, unlike Baidu, which rejects
        // unknown tokens.
        if (path.contains("/ocr/")) {
            Process tesseract = new ProcessBuilder("tesseract", "stdin", "stdout", "-l", "chi_sim").start();
            try (OutputStream picture = tesseract.getOutputStream()) {
                for (String field : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
                    if (field.startsWith("image=")) {
                        picture.write(Base64.getMimeDecoder().decode(URLDecoder.decode(field.substring(6), "UTF-8")));
                    }
                }
            }
            List<String> lines = new String(tesseract.getInputStream().readAllBytes(), "UTF-8").lines()
                    .map(String::trim).filter(line -> !line.isEmpty()).collect(Collectors.toList());
            if (lines.isEmpty()) {
                json = "{\"error_code\":216630,\"error_msg\":\"recognize error\"}";
            } else if (path.endsWith("/business_license")) {
                json = "{\"words_result\":{" + Stream.of(
                        "\u5355\u4f4d\u540d\u79f0", "\u6cd5\u4eba", "\u5730\u5740", "\u6709\u6548\u671f", "\u8bc1\u4ef6\u7f16\u53f7", "\u793e\u4f1a\u4fe1\u7528\u4ee3\u7801")
                        .map(label -> "\"" + label + "\":" + words(lines.stream().filter(line -> line.startsWith(label))
                                .findFirst().map(line -> line.substring(label.length()).trim()).orElse("\u65e0")))
                        .collect(Collectors.joining(",")) + "}}";
            } else {
                json = "{\"words_result\":[" + lines.stream().map(BaiduOcrServer::words)
                        .collect(Collectors.joining(",")) + "]}";
            }
        }
        exchange.sendResponseHeaders(200, 0);
        exchange.getResponseBody().write(json.getBytes("UTF-8"));
        exchange.close();
    }

    static String words(String text) {
        return "{\"words\":\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }
}

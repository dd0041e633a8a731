package com.lanrelia.news.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 新闻服务器的替身（stand-in）：略看头条的客户端所请求的 PHP 服务器在此不可得，
 * 这里用 JDK 自带的 com.sun.net.httpserver 在 127.0.0.1 的 80 端口（http）和 443 端口（https，
 * 证书见 stubs/news-server.p12）回答代码里所有 .example 主机的请求。状态在内存中，由
 * stubs/news-server.json 播种，接口逻辑见 {@link NewsApi}。
 *
 * 启动：java -jar target/news-server.jar（main，参数为 stubs 目录），或作为测试 JVM 的 java agent
 * （-javaagent:target/news-server.jar=stubs 目录，见 pom.xml 的 argLine），在子进程里随测试 JVM 一起启动、一起结束。
 */
public class NewsServer implements HttpHandler {

    static final String STORE_PASSWORD = "newsstub";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final NewsApi api;

    NewsServer(NewsApi api) {
        this.api = api;
    }

    /** 独立启动：java -jar target/news-server.jar [stubs 目录]；第二个参数 parent 表示标准输入关闭（父进程结束）时退出。 */
    public static void main(String[] args) throws Exception {
        String dir = args.length > 0 ? args[0] : "stubs";
        start(dir);
        System.out.println("[news-server] listening on 127.0.0.1:80 (http) and 127.0.0.1:443 (https), data " + dir);
        if (args.length > 1 && args[1].equals("parent")) {
            while (System.in.read() >= 0) {
                // 等父进程结束
            }
            System.exit(0);
        }
    }

    /**
     * 测试 JVM 的 agent 入口：在子进程里启动服务器（Robolectric 把 Conscrypt 装成 JVM 首选的安全提供者后，
     * 同一 JVM 里的 https 服务端握手不成），等到端口可连再让测试开始；子进程在测试 JVM 结束时随之结束。
     * 端口已被别的服务器占用时沿用那一个。
     */
    public static void premain(String dir) {
        try {
            File log = new File("target").isDirectory() ? new File("target", "news-server.log") : new File("/dev/null");
            final Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "-cp", new File(NewsServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                            + File.pathSeparator + System.getProperty("java.class.path"), NewsServer.class.getName(),
                    dir == null || dir.isEmpty() ? "stubs" : dir, "parent")
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            for (int i = 0; i < 300 && (i == 0 || server.isAlive()); i++) {
                try (Socket s = new Socket("127.0.0.1", 443)) {
                    return;
                } catch (IOException e) {
                    Thread.sleep(100);
                }
            }
            System.err.println("[news-server] did not start, see " + log);
        } catch (Throwable e) {
            System.err.println("[news-server] not started: " + e);
        }
    }

    static void start(String dir) throws Exception {
        NewsApi api;
        try (InputStream in = new FileInputStream(dir + "/news-server.json")) {
            api = new NewsApi(GSON.fromJson(new InputStreamReader(in, UTF8), com.google.gson.JsonObject.class));
        }
        NewsServer handler = new NewsServer(api);

        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(dir + "/news-server.p12")) {
            store.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", handler);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "news-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
    }

    /** 一个请求的参数：路径里的 /key/value 段、查询串、表单或 multipart 正文，后者优先。 */
    static class Req {
        String route = "";
        String host = "";
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return params.containsKey(key);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Req req = parse(ex);
            String path = ex.getRequestURI().getRawPath();
            Object answer = null;
            if (req.route.startsWith("api/")) {
                answer = api.call(req);
                if (answer instanceof NewsApi.Status) { // 头像上传：客户端只看 HTTP 状态，失败时原样提示正文
                    NewsApi.Status s = (NewsApi.Status) answer;
                    send(ex, s.code, "text/plain; charset=utf-8", s.text.getBytes(UTF8));
                    return;
                }
                if (answer != null) {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF8));
                    return;
                }
            } else if (path.startsWith("/public/uploads/")) {
                byte[] image = api.upload(path);
                if (image != null) {
                    send(ex, 200, "image/jpeg", image);
                    return;
                }
                Matcher qr = Pattern.compile("/public/uploads/qrcode/(\\d+)\\.png").matcher(path);
                if (qr.matches() && api.user(qr.group(1)) != null) {
                    send(ex, 200, "image/png", qrPng(inviteUrl(req.host, qr.group(1))));
                    return;
                }
                if (api.namesImage(path)) {
                    send(ex, 200, "image/png", png(path));
                    return;
                }
            } else {
                String html = page(req, path);
                if (html != null) {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF8));
                    return;
                }
            }
            send(ex, 404, "application/json; charset=utf-8",
                    "{\"err\":\"接口不存在\",\"error_code\":404,\"error_msg\":\"接口不存在\"}".getBytes(UTF8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        req.host = host == null ? "news.example" : host.replaceAll(":\\d+$", "");
        List<String> segs = new ArrayList<>();
        for (String s : ex.getRequestURI().getRawPath().split("/")) {
            if (!s.isEmpty()) {
                segs.add(s);
            }
        }
        if (!segs.isEmpty() && segs.get(0).equals("index.php")) {
            segs.remove(0);
        }
        // ThinkPHP 式路由：api/控制器/方法/键/值/...；没有 ? 而直接接在路径后的查询串也认
        int fixed = !segs.isEmpty() && segs.get(0).equals("api") ? 3 : 0;
        StringBuilder route = new StringBuilder();
        for (int i = 0; i < Math.min(fixed, segs.size()); i++) {
            route.append(i == 0 ? "" : "/").append(segs.get(i));
        }
        req.route = route.toString();
        for (int i = fixed; i < segs.size(); i++) {
            String s = segs.get(i);
            if (s.contains("=")) {
                form(req.params, s);
            } else if (fixed > 0 && i + 1 < segs.size() && !segs.get(i + 1).contains("=")) {
                req.params.put(decode(s), decode(segs.get(++i)));
            }
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(req.params, query.replace('?', '&'));
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("multipart/form-data")) {
            multipart(req, body, type);
        } else if (body.length > 0) {
            form(req.params, new String(body, UTF8));
        }
        return req;
    }

    private static void form(Map<String, String> into, String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    private static void multipart(Req req, byte[] body, String type) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : new String(body, LATIN1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            Matcher m = name.matcher(part.substring(0, head));
            if (!m.find()) {
                continue;
            }
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(LATIN1);
            if (part.substring(0, head).contains("filename=")) {
                req.files.put(m.group(1), bytes);
            } else {
                req.params.put(m.group(1), new String(bytes, UTF8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** 文章分享页、邀请落地页、邀请二维码页。 */
    private String page(Req req, String path) {
        Matcher article = Pattern.compile("/(?:index\\.php/)?m/a/(\\d+)\\.html").matcher(path);
        if (article.matches()) {
            return api.articlePage(article.group(1));
        }
        Matcher invite = Pattern.compile("/(?:index\\.php/)?index/m/(yaoqing|erweima)/uid/(\\d+)/?").matcher(path);
        if (invite.matches()) {
            String uid = invite.group(2);
            return invite.group(1).equals("yaoqing") ? api.invitePage(uid)
                    : api.qrPage(uid, inviteUrl(req.host, uid), "http://" + req.host + "/public/uploads/qrcode/" + uid + ".png");
        }
        return null;
    }

    private static String inviteUrl(String host, String uid) {
        return "http://" + host + "/index.php/index/m/yaoqing/uid/" + uid;
    }

    /** 数据里点名的图片：按名字取一种颜色画一张小图。 */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.35f, 0.9f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, (x / 20 + y / 20) % 2 == 0 ? rgb : new Color(rgb).darker().getRGB());
            }
        }
        return encode(image);
    }

    private static byte[] qrPng(String text) throws IOException {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
                }
            }
            return encode(image);
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
    }

    private static byte[] encode(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}

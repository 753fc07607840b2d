/*
 * Stand-in for the vendor's servers, which can't be had here: one HTTPS server on this machine
 * (port 443, or the first argument) for the host names that the program's code names, which
 * stubs/hosts maps to 127.0.0.1. start.sh makes its certificate with keytool and starts it.
 * - /UPGRADE/ and /DOWNLOADS/: the files under stubs/files/ (the version file, the installer);
 * - /install.aspx: the licence server, which always refuses ("9999");
 * - /time.aspx: the time service, today's date as DDDdd/MM/yyyyDDD.
 * Run: java stubs/VendorServer.java [port] (from the project's root).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VendorServer {

    static final Path FILES = Paths.get("stubs", "files").toAbsolutePath().normalize();

    public static void main(String[] args) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/run/keystore.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/UPGRADE/", VendorServer::file);
        server.createContext("/DOWNLOADS/", VendorServer::file);
        server.createContext("/install.aspx", ex -> reply(ex, 200, "9999".getBytes(StandardCharsets.UTF_8)));
        server.createContext("/time.aspx", ex -> reply(ex, 200,
            ("DDD" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + "DDD").getBytes(StandardCharsets.UTF_8)));
        server.start();
        System.out.println("vendor stand-in listening on " + server.getAddress());
    }

    static void file(HttpExchange ex) throws java.io.IOException {
        Path path = FILES.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
        if (!path.startsWith(FILES) || !Files.isRegularFile(path)) reply(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
        else reply(ex, 200, Files.readAllBytes(path));
    }

    static void reply(HttpExchange ex, int code, byte[] body) throws java.io.IOException {
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

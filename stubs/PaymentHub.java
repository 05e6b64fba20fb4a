/*
 * A stand-in for the payment hub, not the real billing service: it serves the service catalogue in
 * stubs/catalogue.json and takes subscription requests, which stay "pending" with no charges (it
 * answers unpaid). One key is accepted, the one it is started with.
 *
 * Start: java stubs/PaymentHub.java PORT KEY   (from the project's root)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PaymentHub {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("Payment hub stand-in on http://localhost:" + server.getAddress().getPort() + "/");
	}

	/** Serves on loopback; port 0 takes a free one. */
	public static HttpServer start(int port, String key) throws IOException {
		String catalogue = new String(Files.readAllBytes(Paths.get("stubs", "catalogue.json")), StandardCharsets.UTF_8);
		AtomicInteger subscriptions = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			boolean post = exchange.getRequestMethod().equals("POST");
			Map<String, String> fields = form(post
					? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
					: exchange.getRequestURI().getRawQuery());
			String msisdn = fields.getOrDefault("msisdn", "");
			if (!key.equals(fields.get("client_secret"))) {
				answer(exchange, 401, null);
			} else if (!post && path.matches("/service/+")) {
				answer(exchange, 200, "{\"object\":\"list\",\"data\":" + catalogue + "}");
			} else if (post && path.equals("/subscription/cb/msisdn/") && !msisdn.isEmpty()) {
				answer(exchange, 200, "{\"object\":\"subscription\",\"id_subscription\":\"sub-" + subscriptions.incrementAndGet()
						+ "\",\"id_service\":" + quote(fields.getOrDefault("id_service", ""))
						+ ",\"id_customer\":" + quote("cus-" + msisdn) + ",\"created\":\"" + Instant.now()
						+ "\",\"first_charge\":null,\"last_charge\":null,\"next_charge\":null,\"canceled\":null,\"status\":\"pending\"}");
			} else {
				answer(exchange, post ? 400 : 404, null);
			}
		});
		server.start();
		return server;
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> fields = new HashMap<>();
		if (encoded != null && !encoded.isEmpty()) {
			for (String pair : encoded.split("&")) {
				String[] nameValue = pair.split("=", 2);
				fields.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
						nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return fields;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void answer(HttpExchange exchange, int code, String data) throws IOException {
		byte[] body = ("{\"meta\":{\"code\":" + code + "}" + (data == null ? "" : ",\"data\":" + data) + "}")
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

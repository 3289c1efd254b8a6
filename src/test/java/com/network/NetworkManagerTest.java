package com.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.network.exception.NetworkException;
import com.network.util.GzipUtil;
import com.network.util.RequestParams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

	Context context;
	HttpServer server;
	String base;
	final AtomicInteger failHits = new AtomicInteger();

	/** A loopback server: /echo answers "method|query|content type|X-Test header|body", /fail 500, /gzip a gzipped body. */
	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", ex -> {
			String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
			send(ex, 200, null, (ex.getRequestMethod() + "|" + ex.getRequestURI().getRawQuery() + "|"
					+ ex.getRequestHeaders().getFirst("Content-Type") + "|" + ex.getRequestHeaders().getFirst("X-Test") + "|" + body)
					.getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/fail", ex -> {
			failHits.incrementAndGet();
			send(ex, 500, null, "down".getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/gzip", ex -> send(ex, 200, "gzip", GzipUtil.compress("解压后")));
		server.start();
		base = "http://localhost:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) != -1;) {
			out.write(b, 0, n);
		}
		return out.toByteArray();
	}

	static void send(HttpExchange ex, int code, String encoding, byte[] body) throws java.io.IOException {
		readAll(ex.getRequestBody());
		if (encoding != null) {
			ex.getResponseHeaders().add("Content-Encoding", encoding);
		}
		ex.sendResponseHeaders(code, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	private NetworkManager manager(int mode, int method, RequestParams params) {
		NetworkManager m = new NetworkManager(context, mode);
		if (method != 0) {
			m.setMethod(method);
		}
		m.setParams(params);
		return m;
	}

	private static RequestParams form(String key, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		return new RequestParams(map);
	}

	/** GET (the default), form POST and byte POST reach the server alike through HttpClient (1) and URLConnection (2). */
	@Test
	public void getFormPostAndBytePostInBothModes() throws Exception {
		for (int mode = 1; mode <= 2; mode++) {
			NetworkManager get = manager(mode, 0, form("q", "a b"));
			get.addHeader("X-Test", "t" + mode);
			assertArrayEquals(new String[] { "200", "GET|q=a+b|null|t" + mode + "|" }, get.request(base + "/echo"));

			String[] post = manager(mode, 1, form("name", "张三")).request(base + "/echo");
			assertEquals("200", post[0]);
			assertTrue(post[1], post[1].startsWith("POST|null|application/x-www-form-urlencoded"));
			assertTrue(post[1], post[1].endsWith("|null|name=%E5%BC%A0%E4%B8%89"));

			RequestParams bytes = new RequestParams();
			bytes.setBody("{\"k\":\"字节\"}".getBytes(StandardCharsets.UTF_8));
			String[] raw = manager(mode, 3, bytes).request(base + "/echo");
			assertEquals("200", raw[0]);
			assertTrue(raw[1], raw[1].startsWith("POST|null|") && raw[1].endsWith("|null|{\"k\":\"字节\"}"));
		}
	}

	/** HttpClient hands back an error status at once; URLConnection retries it three times (once after disableRetry) and fails with code 4; a gzipped answer is unpacked. */
	@Test
	public void errorStatusRetriesAndGzip() throws Exception {
		assertArrayEquals(new String[] { "500", "down" }, NetworkManager.ofHttpClient(context).request(base + "/fail"));
		assertEquals(1, failHits.getAndSet(0));

		assertEquals(4, failCode(NetworkManager.ofUrlConnection(context), base + "/fail"));
		assertEquals(3, failHits.getAndSet(0));
		NetworkManager once = NetworkManager.ofUrlConnection(context);
		once.disableRetry();
		assertEquals(4, failCode(once, base + "/fail"));
		assertEquals(1, failHits.get());

		assertArrayEquals(new String[] { "200", "解压后" }, NetworkManager.ofUrlConnection(context).request(base + "/gzip"));
	}

	/** An unknown host fails with code 1, a refused connection with code 4, in both modes. */
	@Test
	public void unknownHostAndRefusedConnectionCodes() throws Exception {
		String closed = base + "/echo";
		server.stop(0);
		for (int mode = 1; mode <= 2; mode++) {
			assertEquals(1, failCode(new NetworkManager(context, mode), "http://no-such-host.example/echo"));
			assertEquals(4, failCode(new NetworkManager(context, mode), closed));
		}
	}

	private static int failCode(NetworkManager m, String url) {
		try {
			m.request(url);
		} catch (NetworkException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith(e.errorCode == 1 ? "UNKNOW_HOST_CODE" : "IO_EXCEPTION_CODE"));
			return e.errorCode;
		}
		fail("no NetworkException for " + url);
		return -1;
	}
}

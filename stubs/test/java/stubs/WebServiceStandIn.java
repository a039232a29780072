/*
 * Receives each proxied request in handle, which merges the URL-decoded query and form-body
 * parameters, with body values winning on a repeated key. It picks the operation from the last
 * path segment in lower case and always answers HTTP 200 with JSON whose status is "1", or "0"
 * when built by refusal. Because handle is synchronized, the public maps change one request at a
 * time. useAsProxy sets the JVM-wide proxy properties and stop clears them.
 */
package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the municipality's web service (WebService4.asmx). It listens on 127.0.0.1 as the
 * JVM's http proxy, so it sees the absolute URLs of the app's requests, and answers each call the
 * app makes with the JSON its value objects read: verification codes per number, complaints stored
 * with new ids, the form data of stubs/formdata.json, media checked against the FTP stand-in.
 */
public class WebServiceStandIn
{
	/** Verification code of each registered number. */
	public final Map<String, String> codes = new HashMap<String, String>();
	/** Complaints by ComplainID: the fields UploadData received. */
	public final Map<Integer, Map<String, String>> complaints = new LinkedHashMap<Integer, Map<String, String>>();
	/** Image names announced by InsertMedia, by ComplainID. */
	public final Map<Integer, List<String>> media = new HashMap<Integer, List<String>>();
	/** Numbers that SendAdvertisment sent to. */
	public final List<String> advertised = new ArrayList<String>();

	private final FtpStandIn ftp;
	private final Random random = new Random();
	private final HttpServer server;

	public WebServiceStandIn(FtpStandIn ftp) throws IOException
	{
		this.ftp = ftp;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Sends the JVM's http requests to this server, whatever host they name. */
	public void useAsProxy()
	{
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop()
	{
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException
	{
		Map<String, String> params = new HashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
		String path = exchange.getRequestURI().getPath();
		String operation = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
		JsonObject answer;
		switch (operation)
		{
		case "insertmobilenumber":
			answer = insertMobileNumber(params.get("MobileNumber"));
			break;
		case "resendsms":
			answer = codes.containsKey(params.get("MobileNumber")) ? insertMobileNumber(params.get("MobileNumber"))
					: refusal("This mobile number is not registered.");
			break;
		case "getdownload":
			answer = download("1".equals(params.get("IsGujarati")));
			break;
		case "uploaddata":
			answer = uploadData(params);
			break;
		case "insertmedia":
			answer = insertMedia(params);
			break;
		case "sendadvertisment":
			answer = sendAdvertisment(params.get("MobileNumnbers"));
			break;
		default:
			answer = refusal("Unknown call " + operation);
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	private JsonObject insertMobileNumber(String number)
	{
		if (number == null || !number.matches("\\d{10}"))
		{
			return refusal("Please enter a valid 10 digit mobile number.");
		}
		String code;
		do
		{
			code = String.valueOf(1000 + random.nextInt(9000));
		}
		while (code.equals(codes.get(number)));
		codes.put(number, code);
		JsonObject answer = success("Verification code sent.");
		answer.addProperty("VerificationCode", code);
		return answer;
	}

	private JsonObject download(boolean gujarati) throws IOException
	{
		try (Reader reader = Files.newBufferedReader(Paths.get("stubs", "formdata.json"), StandardCharsets.UTF_8))
		{
			JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
			JsonObject answer = success("");
			answer.add("data", data.get(gujarati ? "gujarati" : "english"));
			return answer;
		}
	}

	private JsonObject uploadData(Map<String, String> fields)
	{
		if (!codes.containsKey(fields.get("mobileNumber")))
		{
			return refusal("This mobile number is not registered.");
		}
		if (isEmpty(fields.get("complainRelatedToServerId")) || isEmpty(fields.get("nagarPalikaServerId")))
		{
			return refusal("Complaint category and nagar palika are required.");
		}
		int id = complaints.size() + 1;
		complaints.put(id, fields);
		media.put(id, new ArrayList<String>());
		JsonObject answer = success("Complaint registered.");
		answer.addProperty("ComplainID", id);
		return answer;
	}

	private JsonObject insertMedia(Map<String, String> params)
	{
		List<String> images = media.get(Integer.valueOf(params.get("ComplainID")));
		String name = params.get("ImageName");
		if (images == null || !ftp.hasFile(name))
		{
			return refusal("No such complaint or image.");
		}
		images.add(name);
		return success("Media saved.");
	}

	private JsonObject sendAdvertisment(String numbers)
	{
		if (numbers == null || !numbers.matches("\\d{10}(,\\d{10})*"))
		{
			return refusal("Please enter valid 10 digit mobile numbers.");
		}
		String[] list = numbers.split(",");
		for (String number : list)
		{
			advertised.add(number);
		}
		return success("Message sent to " + list.length + " friend(s).");
	}

	private static boolean isEmpty(String value)
	{
		return value == null || value.isEmpty() || "0".equals(value);
	}

	private static JsonObject success(String message)
	{
		JsonObject answer = new JsonObject();
		answer.addProperty("status", "1");
		answer.addProperty("message", message);
		return answer;
	}

	private static JsonObject refusal(String message)
	{
		JsonObject answer = success(message);
		answer.addProperty("status", "0");
		return answer;
	}

	private static void parse(String query, Map<String, String> into)
	{
		if (query == null || query.isEmpty())
		{
			return;
		}
		for (String pair : query.split("&"))
		{
			int equals = pair.indexOf('=');
			String key = equals < 0 ? pair : pair.substring(0, equals);
			String value = equals < 0 ? "" : pair.substring(equals + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}
}

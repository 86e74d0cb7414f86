package ams;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.BeforeAll;

/* Starts the webapp from src/main/webapp on a free port, on a fresh database, once for all tests. */
abstract class WebAppTest
{
	static Server server;
	static String base;

	@BeforeAll
	static void start()throws Exception
	{
		if(server!=null)
			return;
		System.setProperty("crm.h2.url","jdbc:h2:mem:crm;MODE=Oracle;DB_CLOSE_DELAY=-1");
		server=new Server(0);
		server.setHandler(new WebAppContext("src/main/webapp","/CRM"));
		server.start();
		base="http://localhost:"+((ServerConnector)server.getConnectors()[0]).getLocalPort()+"/CRM/";
	}

	static HttpURLConnection get(String path)throws IOException
	{
		HttpURLConnection c=(HttpURLConnection)new URL(base+path).openConnection();
		c.setInstanceFollowRedirects(false);
		return c;
	}

	/* The page that path redirects to, relative to the context, or null. */
	static String redirect(String path)throws IOException
	{
		String location=get(path).getHeaderField("Location");
		return location==null?null:location.replace(base,"");
	}

	static String body(String path)throws IOException
	{
		try(InputStream in=get(path).getInputStream())
		{
			return new String(in.readAllBytes(),StandardCharsets.UTF_8);
		}
	}

	/* The first column of the first row, read through the program's own database URL. */
	static String query(String sql)throws Exception
	{
		try(Connection con=DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:XE","clinical","clinical");
			ResultSet rs=con.createStatement().executeQuery(sql))
		{
			return rs.next()?rs.getString(1):null;
		}
	}

	static void update(String sql)throws Exception
	{
		try(Connection con=DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:XE","clinical","clinical"))
		{
			con.createStatement().executeUpdate(sql);
		}
	}
}

/*
 * Stand-in for the Oracle server and its thin JDBC driver, which can't be had here.
 * It takes every jdbc:oracle:thin: URL, whatever host, port and SID it names, and hands the
 * connection to one H2 database in Oracle mode, so H2 does the SQL work. The H2 URL is the system
 * property crm.h2.url (default: the file database ./crmdb). Each connection runs crm.sql, which
 * creates the tables in schema CRMDB if they are missing, fills an empty LOGIN table with the
 * sign-ins and makes CRMDB the default schema.
 */
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriver implements Driver
{
	static
	{
		try
		{
			DriverManager.registerDriver(new OracleDriver());
		}
		catch(SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url,Properties info)throws SQLException
	{
		if(!acceptsURL(url))
			return null;
		Connection con=org.h2.Driver.load().connect(System.getProperty("crm.h2.url","jdbc:h2:./crmdb;MODE=Oracle"),info);
		try(Statement st=con.createStatement())
		{
			st.execute("RUNSCRIPT FROM 'classpath:/crm.sql'");
		}
		return con;
	}

	public boolean acceptsURL(String url)
	{
		return url!=null&&url.startsWith("jdbc:oracle:thin:");
	}

	public DriverPropertyInfo[] getPropertyInfo(String url,Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger()throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}

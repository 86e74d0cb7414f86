/*
 * Renders an HTML page with a drop-down of every ENO in CRMDB.STAFF; its form submits the chosen
 * value to DelStaff1. No deletion takes place in this class. init opens one shared connection and
 * a scrollable read-only statement. Each doGet reruns the query on that statement, keeps the
 * result in the rs field, and destroy later closes it.
 */
package ams;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DelStaff extends HttpServlet
{
	Connection con;
	Statement st;
	ResultSet rs;
	public void init()throws ServletException
	{
		try
		{
			Class.forName("oracle.jdbc.driver.OracleDriver");
			con=DriverManager.getConnection("jdbc:oracle:thin:@dbhost.example:1521:orcl","clinical","clinical");
			System.out.println("Connection Created");
			// A scrollable result set is needed because doGet calls rs.first(), which a
			// forward-only result set does not allow.
			st=con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_READ_ONLY);
			System.out.println("Statement Created");
			System.out.println("Statement Executed");		
		}
		catch(Exception e)
		{
			throw new ServletException(e);
		}	
	}
	public void destroy()
	{
		try
		{
			rs.close();
			st.close();
			con.close();
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}

	}	
	/**
	 * doGet is synchronized because st and rs are shared fields. Re-executing the statement closes
	 * its previous result set, which would cut off another request still reading it.
	 */
	public synchronized void doGet(HttpServletRequest req,HttpServletResponse resp)throws ServletException,IOException
	{
		PrintWriter out=resp.getWriter();
		out.println("<html><body bgcolor=F3DFBF><center><font color=black face=Algerian size=50>Clinical Record Manager</font><hr align=center color=red width=80%></center><a href=http://localhost:9080/CRM/manager.html>Home</a> | <a href=http://localhost:9080/CRM/login.html>Sign Out</a><br><br><BR><marquee><font color=green face=Chiller size=5>Welcome to the Clinical Record Manager</marquee><br><br><br><form action=http://localhost:9080/CRM/DelStaff1><table align=center><tr><td><select name=eno>");

		try
		{
			rs=st.executeQuery("SELECT * FROM CRMDB.STAFF");
			// rs.first() positions on the first row and the do-while reads it before next()
			// advances. On an empty table, first() returns false and getString throws
			// SQLException. The catch prints it, so the page shows an empty list.
			rs.first();
			do
			{
			String eno=rs.getString("eno");
			// Each ENO passes through Verify.escapeHtml before it is written inside an option
			// element.
			out.println("<option>"+Verify.escapeHtml(eno));
			}while(rs.next());
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		// The closing markup is written even after a query failure, so the form and page stay
		// structurally complete.
		out.println("</select></td></tr><tr align=center><td><input type=submit value=DELETE></td></tr></table></form></body></html>");
	}
}

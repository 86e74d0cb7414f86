/*
 * Checks a login by reading the stored password for the submitted username from LOGIN. When the
 * password matches, each of six fixed usernames is redirected to its own page; every other case
 * goes to LoginS.html. init opens one shared connection and also runs a LOGIN query into rs, which
 * destroy closes. The static escapeHtml helper is also called by DelStaff and ModifyStaff when
 * writing values into HTML.
 */
package ams;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Verify extends HttpServlet
{
	Connection con;
	Statement st;
	ResultSet rs;
	public void init()throws ServletException
	{
		try
		{
			Class.forName("oracle.jdbc.driver.OracleDriver");
			con=DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:XE","clinical","clinical");
			System.out.println("Connection Created");
			st=con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_READ_ONLY);
			System.out.println("Statement Created");
			rs=st.executeQuery("SELECT * FROM LOGIN");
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
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}	
	public void doGet(HttpServletRequest req,HttpServletResponse resp)throws ServletException,IOException
	{
		resp.setContentType("text/html");
		String user=req.getParameter("user");
		String pwd=req.getParameter("pwd");
		PrintWriter out=resp.getWriter();
		out.println("hi1");

		out.println(escapeHtml(user));
		out.println(escapeHtml(pwd));
		try
		{
			out.println("try");
			String known=null;
			// Each request prepares its own statement, so the lookup needs no synchronization.
			// try-with-resources closes the statement, and closing it closes its result set as
			// well.
			try(PreparedStatement ps=con.prepareStatement("SELECT PWD FROM LOGIN WHERE USERNAME=?"))
			{
				ps.setString(1,user);
				ResultSet login=ps.executeQuery();
				// If the username has no row, known stays null and pwd.equals(null) is false.
				// Every branch below then fails and the user is sent to LoginS.html.
				if(login.next())
					known=login.getString("PWD");
			}
				// Two conditions must both hold: the username is one of the six fixed names and
				// pwd equals the stored password. A user "doctor" with a matching password goes to
				// Doctor.html. A matching password under any other username still ends at
				// LoginS.html.
				if(user.equals("admin")&&pwd.equals(known))
				resp.sendRedirect("manager.html");
				else if(user.equals("doctor")&&pwd.equals(known))
				resp.sendRedirect("Doctor.html");
				else if(user.equals("recep")&&pwd.equals(known))
				resp.sendRedirect("Recep.html");
				else if(user.equals("labtech")&&pwd.equals(known))
				resp.sendRedirect("LabTech.html");
				else if(user.equals("medtran")&&pwd.equals(known))
				resp.sendRedirect("Medtran.html");
				else if(user.equals("pharma")&&pwd.equals(known))
				resp.sendRedirect("pharma.html");
				else 
				resp.sendRedirect("LoginS.html");
		}catch(Exception e)
		{
			// A missing user parameter makes user.equals throw NullPointerException. That
			// exception, like any other here, is only printed and no redirect is sent.
			e.printStackTrace();
		}
	}
	/**
	 * Replaces the five HTML-special characters with entities and copies all other characters
	 * unchanged; a null input returns null. For example, a<b & "c" becomes a&lt;b &amp;
	 * &quot;c&quot;. The method is static and package-private so other servlets in ams can call it
	 * without an instance.
	 */
	static String escapeHtml(String s)
	{
		if(s==null)
			return null;
		// The builder starts with the input length as its capacity and grows when entities make
		// the text longer.
		StringBuilder sb=new StringBuilder(s.length());
		for(int i=0;i<s.length();i++)
		{
			char c=s.charAt(i);
			switch(c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}

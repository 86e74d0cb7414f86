/*
 * Deletes the staff row named by the request's eno parameter and redirects to Congratadd.html.
 * init opens one database connection and prepares the delete once, every doGet reuses that
 * statement, and destroy closes both.
 */
package ams;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DelStaff1 extends HttpServlet
{
	Connection con;
	PreparedStatement pstmt;
	public void init()throws ServletException
	{
		try
		{
			Class.forName("oracle.jdbc.driver.OracleDriver");
			con=DriverManager.getConnection("jdbc:oracle:thin:@dbhost.example:1521:orcl","clinical","clinical");
			System.out.println("Connection Created");
			pstmt=con.prepareStatement("DELETE FROM CRMDB.STAFF WHERE ENO=?");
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
			pstmt.close();
			con.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Synchronized because all requests share one statement, so one request's setString must not
	 * land between another's setString and executeUpdate.
	 */
	public synchronized void doGet(HttpServletRequest req,HttpServletResponse resp)throws ServletException,IOException
	{
		try
		{
			pstmt.setString(1,req.getParameter("eno"));
			// An eno that matches no row deletes nothing and still redirects.
			pstmt.executeUpdate();
			System.out.println("Statement Executed");
			resp.sendRedirect("Congratadd.html");
		}catch(Exception e)
		{
			throw new ServletException(e);
		}
	}
}

/*
 * Inserts one STAFF row from nine request parameters, using a connection opened for each request
 * inside try-with-resources. Eight values are bound as strings and only exp is converted to int.
 * doGet declares a local connection and statement with the same names as the fields, so its
 * database work goes through those locals.
 */
package ams;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AddStaff extends HttpServlet
{
	Connection con;
	PreparedStatement pstmt;
	
	/**
	 * Any exception raised while closing is printed and swallowed, so servlet shutdown carries on.
	 */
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
	
	public void doGet(HttpServletRequest req,HttpServletResponse resp)throws ServletException,IOException
	{
		resp.setContentType("text/html");
		

		
		PrintWriter out=resp.getWriter();

		System.out.println("hi");
		String eno=req.getParameter("eno");
		System.out.print("hi2");
		String ename=req.getParameter("ename");
		System.out.println(ename);
		String email=req.getParameter("email");
		System.out.println(email);
		String pno=req.getParameter("pno");
		System.out.println(pno);
		String apno=req.getParameter("apno");
		System.out.println(apno);
		String qul=req.getParameter("qul");
		System.out.println(qul);
		// exp is parsed outside the try block. A missing or non-numeric value throws
		// NumberFormatException unwrapped, before any database work starts.
		int exp=Integer.parseInt(req.getParameter("exp"));
		System.out.println(exp);
		String des=req.getParameter("des");
		System.out.println(des);
		String add=req.getParameter("add");

		try
		{
			out.println("try");
			Class.forName("oracle.jdbc.driver.OracleDriver");
			out.println("class");
			try(Connection con=DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:XE","clinical","clinical"))
			{
			out.println(con);
			// This is a positional VALUES list. The nine placeholders map to STAFF columns in
			// table order, starting with eno and ending with add.
			PreparedStatement pstmt = con.prepareStatement("INSERT INTO STAFF VALUES(?,?,?,?,?,?,?,?,?)");
			System.out.println("connected");

			pstmt.setString(1,eno);
			pstmt.setString(2,ename);
			pstmt.setString(3,email);
			pstmt.setString(4,pno);
			pstmt.setString(5,apno);
			pstmt.setString(6,qul);
			pstmt.setInt(7,exp);
			pstmt.setString(8,des);
			pstmt.setString(9,add);
			pstmt.executeUpdate();
			// The redirect is sent only after executeUpdate returns. An SQL failure skips it and
			// surfaces as ServletException.
			resp.sendRedirect("Congratadd.html");
			}
		}catch(Exception e)
		{
			throw new ServletException(e);
		}
	}
}

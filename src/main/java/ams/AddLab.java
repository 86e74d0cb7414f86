/*
 * Inserts one LABORATORY row built from six request parameters. Each request opens its own Oracle
 * connection, which try-with-resources closes after the insert and redirect.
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

public class AddLab extends HttpServlet
{
	public void doGet(HttpServletRequest req,HttpServletResponse resp)throws ServletException,IOException
	{
		resp.setContentType("text/html");
		PrintWriter out=resp.getWriter();

		// The number parsing happens before the try block. A missing or non-numeric parameter
		// therefore throws NumberFormatException straight out of doGet instead of being wrapped.
		int labno=Integer.parseInt(req.getParameter("labno"));
		String labname=req.getParameter("labname");
		// pno is parsed as long, so values above the int limit of 2147483647 are accepted.
		long pno=Long.parseLong(req.getParameter("pno"));
		int staffno=Integer.parseInt(req.getParameter("staffno"));
		int blockno=Integer.parseInt(req.getParameter("blockno"));
		int wardno=Integer.parseInt(req.getParameter("wardno"));

		try
		{
			Class.forName("oracle.jdbc.driver.OracleDriver");
			try(Connection con=DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:XE","clinical","clinical"))
			{
			out.println(con);
			// No column names are given, so the six placeholders must follow LABORATORY's column
			// order exactly.
			PreparedStatement pstmt=con.prepareStatement("INSERT INTO LABORATORY  VALUES (?,?,?,?,?,?)");
			pstmt.setInt(1,labno);
			pstmt.setString(2,labname);
			pstmt.setLong(3,pno);
			pstmt.setInt(4,staffno);
			pstmt.setInt(5,blockno);
			pstmt.setInt(6,wardno);
			pstmt.executeUpdate();
			resp.sendRedirect("Congratadd.html");
			pstmt.close();
			}
		}catch(Exception e)
		{
			// Failures in driver loading, SQL execution or the redirect all reach the container as
			// ServletException.
			throw new ServletException(e);
		}
	}
}

/*
 * Inserts one OUTBILL row of patient, date and charge details through a statement prepared once in
 * init on a shared connection. doGet parses age and three charge amounts as int, binds nine
 * placeholders, executes and redirects to CongratAddR.html. It is synchronized because the
 * prepared statement's bindings are shared instance state.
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

public class OutBill extends HttpServlet
{
	Connection con;
	PreparedStatement pstmt;
	public void init()throws ServletException
	{
		try
		{
			Class.forName("oracle.jdbc.driver.OracleDriver");
			con=DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:XE","clinical","clinical");			
			System.out.println("Connection Created");
			// The nine positional placeholders follow OUTBILL's column order: patno, patname, age,
			// gen, dat, the three charges, then total.
			pstmt=con.prepareStatement("INSERT INTO OUTBILL VALUES (?,?,?,?,?,?,?,?,?)");

		}
		catch(Exception e)
		{
			throw new ServletException(e);
		}
	}
	/**
	 * Exceptions raised while closing are printed and swallowed so shutdown continues.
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
	public synchronized void doGet(HttpServletRequest req,HttpServletResponse resp)throws ServletException,IOException
	{
		resp.setContentType("text/html");
		String patno=req.getParameter("patno");
		String patname=req.getParameter("patname");
		// These parses run before the try block. A missing or non-numeric value throws
		// NumberFormatException unwrapped.
		int age=Integer.parseInt(req.getParameter("age"));
		String gen=req.getParameter("gen");	
		String dat=req.getParameter("dat");
		int doctfees=Integer.parseInt(req.getParameter("doctfees"));
		int labcharges=Integer.parseInt(req.getParameter("labcharges"));
		int pharmacharges=Integer.parseInt(req.getParameter("pharmacharges"));
		// total is kept as the submitted string and is not derived from the three charges.
		String total=req.getParameter("total");
		try
		{
				pstmt.setString(1,patno);
				pstmt.setString(2,patname);
				pstmt.setInt(3,age);
				pstmt.setString(4,gen);
				pstmt.setString(5,dat);
				pstmt.setInt(6,doctfees);
				pstmt.setInt(7,labcharges);
				pstmt.setInt(8,pharmacharges);
				pstmt.setString(9,total);			
				pstmt.executeUpdate();
				System.out.println("Statement Executed");
				resp.sendRedirect("CongratAddR.html");

		}catch(Exception e)
		{
			// SQL and redirect failures reach the container as ServletException.
			throw new ServletException(e);
		}
	}
}

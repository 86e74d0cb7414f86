/*
 * Inserts one INBILL row of patient and charge details, using a statement prepared once in init on
 * a shared connection. doGet parses age and five charge amounts as int, binds all ten placeholders
 * and redirects after the insert. It is synchronized because the statement's bound parameters are
 * instance state shared by concurrent requests.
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

public class InBill extends HttpServlet
{
	Connection con;
	PreparedStatement pstmt;
	public void init()throws ServletException
	{
		try
		{
			Class.forName("oracle.jdbc.driver.OracleDriver");
			// The connection and statement live for the servlet's lifetime and are released in
			// destroy. Auto-commit is left at its JDBC default, so each insert commits on its own.
			con=DriverManager.getConnection("jdbc:oracle:thin:@localhost:1521:XE","clinical","clinical");			
			System.out.println("Connection Created");
			pstmt=con.prepareStatement("INSERT INTO INBILL VALUES (?,?,?,?,?,?,?,?,?,?)");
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
	public synchronized void doGet(HttpServletRequest req,HttpServletResponse resp)throws ServletException,IOException
	{
		resp.setContentType("text/html");
		String patno=req.getParameter("patno");
		String patname=req.getParameter("patname");
		// These int parses sit outside the try block. A missing or non-numeric value throws
		// NumberFormatException unwrapped, before any binding happens.
		int age=Integer.parseInt(req.getParameter("age"));
		
		System.out.println(age);
		String dat=req.getParameter("dat");
		int doctfees=Integer.parseInt(req.getParameter("doctfees"));
		int labcharges=Integer.parseInt(req.getParameter("labcharges"));
		int pharmacharges=Integer.parseInt(req.getParameter("pharmacharges"));
		int roomcharges=Integer.parseInt(req.getParameter("roomcharges"));
		int nursecharges=Integer.parseInt(req.getParameter("nursecharges"));
		// total is stored exactly as submitted; it is not calculated from the five charges here.
		String total=req.getParameter("total");
		try
		{
			System.out.println("hi");
				pstmt.setString(1,patno);
				pstmt.setString(2,patname);
				// JDBC binds by index, so setting placeholder 4 before 3 changes nothing. The
				// column order is patno, patname, age, dat, the five charges, then total.
				pstmt.setString(4,dat);
				pstmt.setInt(3,age);
				System.out.println(age);
				pstmt.setInt(5,doctfees);
				pstmt.setInt(6,labcharges);
				pstmt.setInt(7,pharmacharges);
				pstmt.setInt(8,roomcharges);
				pstmt.setInt(9,nursecharges);
				pstmt.setString(10,total);

				pstmt.executeUpdate();
				System.out.println("Statement Executed");
				resp.sendRedirect("incongrat.jsp");
			

		}catch(Exception e)
		{
			// SQL and redirect failures are rethrown wrapped in ServletException.
			throw new ServletException(e);
		}
	}
}

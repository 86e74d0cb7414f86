/*
 * Updates one staff record in CRMDB.STAFF, keyed by the submitted eno, through an UPDATE prepared
 * once in init on a shared connection. Each synchronized doGet parses the numeric fields and then
 * scans every STAFF row. During the scan it echoes each stored ENO beside the submitted eno and
 * binds the new values. After the scan it runs the update once and redirects.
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

public class ModifyStaff extends HttpServlet
{
	Connection con;
	PreparedStatement pstmt;
	Statement st;
	ResultSet rs;
	public void init()throws ServletException
	{
		try
		{
			Class.forName("oracle.jdbc.driver.OracleDriver");
			con=DriverManager.getConnection("jdbc:oracle:thin:@dbhost.example:1521:orcl","clinical","clinical");
			System.out.println("Connection Created");
			st=con.createStatement();
			// Placeholders 1 to 9 carry the new column values and placeholder 10 is the ENO
			// matched in WHERE. The key column itself can therefore be rewritten.
			pstmt=con.prepareStatement("UPDATE CRMDB.STAFF STAFF SET  ENO =?, ENAME =?, EMAIL =?, PNO =?, APNO =?, QUL =?, EXP =?,DES =?, ADD =? WHERE STAFF.ENO =?");			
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
			st.close();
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
		String eno=req.getParameter("eno");
		String ename=req.getParameter("ename");
		String email=req.getParameter("email");
		// pno and apno are parsed as long and exp as int, all outside the try. A bad value throws
		// NumberFormatException unwrapped.
		long pno=Long.parseLong(req.getParameter("pno"));
		long apno=Long.parseLong(req.getParameter("apno"));
		String qul=req.getParameter("qul");
		int exp=Integer.parseInt(req.getParameter("exp"));
		String des=req.getParameter("des");
		String add=req.getParameter("add");
		PrintWriter out=resp.getWriter();
		try
		{
			rs=st.executeQuery("SELECT * FROM CRMDB.STAFF");
			// clearParameters drops the bindings left by the previous request, so nothing from
			// that request is reused.
			pstmt.clearParameters();
			while(rs.next())
			{
				out.println(Verify.escapeHtml(rs.getString("ENO")) + Verify.escapeHtml(eno));
				
				// Placeholder 1 is bound only when a scanned ENO equals eno ignoring case, while
				// placeholders 2 to 10 are rebound on every row. For example, with rows A1 and B2
				// and eno "b2", the match happens on the second row. If no row matches, or the
				// table is empty, placeholder 1 stays unbound and executeUpdate fails; that error
				// is wrapped below.
				if (eno.equalsIgnoreCase(rs.getString("ENO")))
					pstmt.setString(1,eno);
	
				pstmt.setString(2,ename);	
				pstmt.setString(3,email);			
				pstmt.setLong(4,pno);
				pstmt.setLong(5,apno);	
				pstmt.setString(6,qul);
				pstmt.setInt(7,exp);
				pstmt.setString(8,des);
				pstmt.setString(9,add);
				pstmt.setString(10,eno);
			}

				// The update runs once, after the scan, using whatever bindings the loop left in
				// place.
				pstmt.executeUpdate();
				System.out.println("Statement Executed");
				resp.sendRedirect("Congratadd.html");
		}catch(Exception e)
		{
			throw new ServletException(e);
		}
	}
}

import javax.microedition.midlet.MIDlet;

/**
 * Main class of the MIDlet with the AppTHQFrut application
 * 
 */
public class AppTHQFrut extends MIDlet implements Runnable
{
	public static int a = 60;
	public static int c;
	public static int e;
	public static int f;
	private static int aF;
	private static int aG;
	public static int[] b_3;
	public static final byte[] b_4;
	public static int i;
	private static boolean L ;
	private static int aH;
	private static int aI ; 
	private static int aJ; 
	private static short[][] c_5;
	public static int j_2;
	private static int aK;
	private static int aL;
	private static int aM;
	private static int aN;
	private static int aO;
	private static int aP;
	private static int aR;
	private static short[] b_8;
	public static int p, q, r, s;
	private static Thread[] a_23;
	public static final String[] b_9;
	private static byte[][] k_2;
	private static final g c_6;
	private static h a_25;
	public static final long a_26;
	public static boolean c_8;
	public static byte[] c_9;
	public static byte[][] c_10;
	public static short[][] a_28;
	public static byte[] d_7;
	public static int w;
	public static int x;
	public static int y;
	public static int z;
	public static byte a_29;
	public static byte[] e_5;
	public static int A_2;
	public static int B_2;
	public static int C_3;
	public static int[][] a_30;
	public static int[] f_4;
	public static int[] g_6;
	public static int[] h_5;
	public static int[] i_4;
	public static int[] j_3;
	public static int D_3;
	public static int E_4;
	public static int F_3;
	public static int G_3;
	public static int H_3;
	public static boolean e_6;
	public static int I_3;
	public static int J_3;
	public static boolean f_5;
	public static boolean g_7;
	public static int K_3;
	public static int L_3;
	public static boolean h_6;
	public static final byte[] f_6;
	public static byte[] g_8;
	public static byte[] h_7;
	public static long[] a_31;
	public static byte[] i_5;
	public static byte[] j_4;
	public static long[] b_12;
	public static byte[] k_3;
	public static byte[] l_2;
	public static long[] c_11;
	public static byte[] m_2;
	public static boolean[] a_32;
	public static long[] d_9;
	public static int M_2;
	public static byte[] n_2;
	public static byte[] o_2;
	public static byte[] p_2;
	public static byte[] q_2;
	public static byte[] r_2;
	public static byte[] s_2;
	public static int N_2;
	public static int O_2;
	public static int P_2;
	public static int Q_2;
	public static int R_2;
	public static int S_2;
	public static int T_2;
	public static int U_2;
	public static int V_2;
	public static int W_2;
	public static int X_2;
	public static boolean i_6;
	public static boolean j_5;
	public static byte[] t_2;
	public static int[] k_4;
	public static int[] l_3;
	public static byte[] u_2;
	public static int[] m_3;
	public static int[] n_3;
	public static int[] o_3;
	public static int[] p_3;
	public static byte[] x_2;
	public static boolean k_5;
	public static boolean l_4;
	public static int ab;
	public static int ac;
	public static int ad;
	public static int ag;
	public static boolean m_4;
	public static boolean n_4;
	public static boolean o_4;
	public static boolean q_3;
	public static byte[] y_2;
	public static int[] r_4;
	public static int[] t_3;
	public static int[] u_3;
	public static byte[] z_2;
	public static int am, an, ao;
	public static int ap;
	public static int ar;
	public static int as;
	public static int at;
	public static int au;
	public static int av;
	public static boolean x_3;
	public static boolean y_3;
	public static int ay;
	public static int aC;
	public static int aD;
	public static int aE;

	public static void aC()
	{
		c_8 = true;
		e( false );
	}
	public static boolean x_2()
	{
		return false;
	}
	public static boolean y_2()
	{
		return false;
	}
	public final void aD()
	{
		aE();
		bS();
	}
	public static void aE() 
	{
		if( Z_2() )
			ap();
	}

	// writes the state into bs starting at i
	public static final int e( byte[] bs, int i )
	{
		// Record layout, which f must read back in the same order: four 4-byte ints x, y, z, w;
		// then for each of 5 groups one byte of c_9 followed by 10 pairs of one byte of c_10 and
		// two bytes of a_28; then 5 bytes of d_7, a_29, 4 bytes of e_5, q_3 and one byte from
		// b_3(). That is 16 + 5*31 + 5 + 1 + 4 + 2 = 183 bytes.
		int pos = b( bs, b( bs, b( bs, b( bs, i, x ), y ), z ), w );
		for( int j=0; j<5; j++ )
		{
			pos = a( bs, pos, c_9[j] );
			for( int k=0; k<10; k++ )
				pos = c( bs, a( bs, pos, c_10[j][k] ), a_28[j][k] );
		}
		for( int j=0; j<5; j++ )
			pos = a( bs, pos, d_7[j] );

		int next = a( bs, pos, a_29 );
		for( int j=0; j<4; j++ )
			next = a( bs, next, e_5[j] );

		int result = a( bs, a( bs, next, q_3 ), (byte) b_3() );
		// Clearing c_8 after a write pairs with aC, which sets it before calling e(false).
		c_8 = false;
		return result;
	}

	// reads the state from bs starting at i and returns the offset after it
	public static final int f( byte[] bs, int i )
	{
		// Fields are read in exactly the order e writes them; changing one side without the other
		// shifts every later offset.
		x = a_25( bs, i );
		i += 4;
		y = a_25( bs, i );
		i += 4;
		z = a_25( bs, i );
		i += 4;
		w = a_25( bs, i );
		i += 4;

		for( int j=0; j<5; j++ )
		{
			c_9[j] = a_23( bs, i );
			i++;
			for( int k=0; k<10; k++ )
			{
				c_10[j][k] = a_23( bs, i );
				i++;
				a_28[j][k] = a_26( bs, i );
				i += 2;
			}
		}

		for( int j=0; j<5; j++ )
		{
			d_7[j] = a_23( bs, i );
			i++;
		}

		a_29 = a_23( bs, i );
		i++;
		for( int j=0; j<4; j++ )
		{
			e_5[j] = a_23( bs, i );
			i++;
		}

		q_3 = a( bs, i );
		i++;

		// The current a_8() value is captured before c(value) runs and is restored with b(flag)
		// afterwards, so loading leaves that setting unchanged.
		boolean flag = a_8();
		byte value = a_23( bs, i );
		i++;
		c( value );
		b( flag );
		return i;
	}

	public static final void aF()
	{
		p = 0;
		w=0;
		x=0;
		y=0;
		// Resets the saved state to its initial values. The first three d_7 entries and the first
		// group in c_9 and c_10 start enabled; a_28 uses -1 for empty slots.
		z=1;
		q_3 = false;

		for( int i=0; i<5; i++ )
		{
			c_9[i] = 0;
			for( int j=0; j<10; j++ )
			{
				c_10[i][j] = 0;
				a_28[i][j] = -1;
			}
		}

		a_29 = 0;
		for( int i=0; i<4; i++ )
			e_5[i] = 0;

		for( int i=0; i<3; i++ )
			d_7[i] = 1;
		for( int i=3; i<5; i++ )
			d_7[i] = 0;

		c_9[0] = 1;
		for( int i=0; i<5; i++ )
			c_10[0][i] = 1;
	}

	public static boolean z_2()
	{
		if( k_2() > 1 )
			return true;
		return false;
	}

	public static int t_3()
	{
		return k_2();
	}

	public static String g_7( int i )
	{
		return a_29()[i];
	}

	public static void aG()
	{
		for( int i=0; i<3; i++ )
			L( i );
		h();
		s();
	}

	public static void aH()
	{
		au();
	}

	public static void aI()
	{
		j_4( j_2() );
	}

	public static boolean A_2()
	{
		if( l_2() != j_2() )
			return true;
		return false;
	}

	// conversion to and from 12 bit fixed point
	public static final int x_3( int x )
	{
		return ( x << 12 );
	}
	public static final int y_3( int x )
	{
		return ( x >> 12 );
	}

	public static final void aJ()
	{
		if( av != 0 )
		{
			if( au == 0 )
			{
				aM();
			}
			else if( au == 1 )
			{
				D_3 = 3;
				f_4 = new int[D_3];
				g_6 = new int[D_3];
				h_5 = new int[D_3];

				for( int i=0; i<D_3; i++ )
				{
					f_4[i] = 64+c_6( 32 )+i*32;
					g_6[i] = x_3( 160-c_6( 160 ) );
					h_5[i] =x_3( 1 )+c_6( x_3( 2 ) );
				}
			}
			else if( au == 2 )
			{
				aN();
			}
			else if( au == 3 )
			{
				aM();

				E_4 = 4;

				i_4 = new int[E_4];
				j_3 = new int[E_4];

				a( E_4, i_4, j_3 );
			}
		}
		else
		{
			if( p == 0 )
			{
				r_4( 38 );
			}
			else if( p == 2 )
			{
				r_4( 37 );
				F_3 = 135;
			}
			else if( p == 3 )
			{
				aN();
			}
			else if( p == 4 )
			{
				r_4( 43 );
			}
		}
	}

	public static void aK()
	{
		aJ();
		ay = -10000;
		ad = 0;
		ac = 0;
		H_3 = -1;

		e_6 = false;
		L_3 = -1;
		g_7 = true;
		h_6 = false;

		if( av == 1 )
		{
			an = y_5();
			// On a resumed run (x_3 set) the stored ap is reused; otherwise the value is derived
			// from level data and the counters are reset.
			am = (x_3)?ap:(b( 8, q, 0 )-1000);
			B_2 = 0;
			A_2 = 0;
			G_3 = 1;
			if( !x_3 )
			{
				ap=0;
				I_3 = w;
				J_3 = y;
			}
			ao = b_9( 0, am-( y_5()-an ) );
		}

		x_3 = false;
		C_3 = 0;
		f_5 = false;

		if( av == 0 )
		{
			I_3 = w;
			J_3 = y;
		}

		aL();
		aP();

		ar = -10000;
		as = -1;
	}

	public static final int u_3()
	{
		int r;
		int i;
		int j, m;

		r=at/b( 8, q, 11 );
		i=b( 8, q, 10 );
		j=b( 8, q, 8 );
		m=b( 8, q, 9 );

		// The upper bound uses c_5 with m+r, and the result is low plus c_6 over the width. If c_6
		// returns values in 0..n-1, the result lies in low..upper-1.
		int low = c_5( i-( m-j ), j+r );

		return low + c_6( c_5( i, m+r )-low );
	}

	public static void aL()
	{
		if( av != 0 )
		{
			int next;
			// pick a value different from the previous one
			while( ( next = u_3() ) == K_3 ) {}
			K_3 = next;
		}

		a( "/leveldata", ( av == 0 )?( ( a_29 == 0 )?0:( r+p*10+1 ) ):( 51+K_3 ), false );

		int i = 0;
		// Copies the first 100 bytes of b_4, which a(...) is expected to fill, into the 10x10 grid
		// f_6. Cell index is row*10 + column.
		for( int cell=0; cell<100; cell++)
		{
			f_6[cell] = a_23( b_4, i );
			i++;
		}
	}

	public static final void aM()
	{
		F_3 = 0;
		f_4 = new int[4];
		D_3 = 7;
		g_6 = new int[D_3];
		h_5 = new int[D_3];

		for( int i =0; i<D_3; i++ )
			g_6[i] = x_3( -74 );
	}

	public static final void aN()
	{
		D_3 = 5;
		f_4 = new int[D_3];
		g_6 = new int[D_3];

		a( D_3, f_4, g_6 );
	}

	public static final void a( int j, int[] aa, int[] bb )
	{
		// Spreads j values evenly over 160 units. j must be at least 2: j=1 divides by zero. For
		// example, j=5 gives the positions 0, 40, 80, 120, 160.
		int m = 160/( j-1 );
		for( int i =0; i<j; i++ )
		{
			aa[i] = m*i;
			bb[i] = c_6( 9999 );
		}
	}

	public static final void r_4( int o )
	{
		int u, v;

		u = h( o );
		v = i( o );

		// One extra column covers the 256 width after starting at -u. For example, u=32 gives 9
		// columns, at -32, 0, …, 224.
		D_3 = 256/u + 1;
		E_4  = ( ( 160 - ( ( 17+p != -1 )?i( 17+p ):0 ))+2 )/( v<<1 );

		a_30 = new int[D_3][E_4];
		g_6 = new int[E_4];

		for( int j=0; j<E_4; j++)
		{
			int i=-u;
			g_6[j] = 4*j + 1;
			for( int m=0; m<D_3; m++)
			{
				a_30[m][j] = i;
				i = i + u;
			}
		}
	}

	// finds the edges of the cells of the given type, first by columns then by rows;
	// with countOnly set only the number of edges is returned
	public static final int a( long[] starts, long[] ends, int max, boolean countOnly, int type )
	{
		int count = 0;
		int open = 0;
		int mode = 0;
		for( int cell=0; cell<100; cell++ )
		{
			byte cur = f_6[cell];
			int below;
			// Cells in the bottom row get -9999, which never equals a cell type, so a run there
			// closes at the grid edge.
			if( cell+10 < 100 )
				below = f_6[cell+10];
			else
				below = -9999;

			if( open == 0 )
			{
				if( cur != type && below == type )
				{
					open = 1;
					mode = 0;
					if( !countOnly )
					{
						starts[count] = a_37( cell, 36, type == 2 );
						if( type == 2 )
						{
							j_4[count] = (byte) cell;
							i_5[count] = 36;
						}
						else
						{
							p_2[count] = (byte) cell;
							q_2[count] = 36;
						}
					}
				}
				if( cur == type && below != type )
				{
					open = 1;
					mode = 1;
					if( !countOnly )
					{
						starts[count] = a_37( cell, 36, type == 2 );
						if( type == 2 )
						{
							j_4[count] = (byte) cell;
							i_5[count] = 36;
						}
						else
						{
							p_2[count] = (byte) cell;
							q_2[count] = 36;
						}
					}
				}
			}
			else
			{
				if( mode == 0 && ( cur == type || below != type ) )
				{
					open = 0;
					if( !countOnly )
					{
						ends[count] = a_37( cell, 36, type == 2 );
						if( type == 2 )
						{
							l_2[count] = (byte) cell;
							k_3[count] = 36;
						}
						else
						{
							r_2[count] = (byte) cell;
							s_2[count] = 36;
						}
					}
					count++;
					// Stepping back re-examines this same cell in the closed state, so a cell that
					// ends one run can also start the next.
					cell--;
				}
				if( mode == 1 && ( cur != type || below == type ) )
				{
					open = 0;
					if( !countOnly )
					{
						ends[count] = a_37( cell, 36, type == 2 );
						if( type == 2 )
						{
							l_2[count] = (byte) cell;
							k_3[count] = 36;
						}
						else
						{
							r_2[count] = (byte) cell;
							s_2[count] = 36;
						}
					}
					count++;
					cell--;
				}
			}
		}

		int openRow = 0;
		for( int n=0; n<100; n++ )
		{
			// Transposes n so the second pass walks the grid column by column: n=13 gives cell
			// 1+30=31, and n=14 gives cell 41.
			int cell = n/10 + 10*( n%10 );
			byte cur = f_6[cell];
			int right;
			// A cell in the last column gets -9999 as its right-hand neighbour, so runs never wrap
			// onto the next row.
			if( cell/10 == ( cell+1 )/10 )
				right = f_6[cell+1];
			else
				right = -9999;

			if( openRow == 0 )
			{
				if( cur != type && right == type )
				{
					openRow = 1;
					mode = 2;
					// Only starts are bounded by max here; ends are written whenever countOnly is
					// false, so max must cover the full count from the counting pass.
					if( !countOnly && count < max )
					{
						starts[count] = a_37( cell, 24, type == 2 );
						if( type == 2 )
						{
							j_4[count] = (byte) cell;
							i_5[count] = 24;
						}
						else
						{
							p_2[count] = (byte) cell;
							q_2[count] = 24;
						}
					}
				}
				if( cur == type && right != type )
				{
					openRow = 1;
					mode = 3;
					if( !countOnly && count < max )
					{
						starts[count] = a_37( cell, 24, type == 2 );
						if( type == 2 )
						{
							j_4[count] = (byte) cell;
							i_5[count] = 24;
						}
						else
						{
							p_2[count] = (byte) cell;
							q_2[count] = 24;
						}
					}
				}
			}
			else
			{
				if( mode == 2 && ( cur == type || right != type ) )
				{
					openRow = 0;
					if( !countOnly )
					{
						ends[count] = a_37( cell, 24, type == 2 );
						if( type == 2 )
						{
							l_2[count] = (byte) cell;
							k_3[count] = 24;
						}
						else
						{
							r_2[count] = (byte) cell;
							s_2[count] = 24;
						}
					}
					count++;
					// Same re-examination as in the first pass, applied to the transposed walk.
					n--;
				}
				if( mode == 3 && ( cur != type || right == type ) )
				{
					openRow = 0;
					if( !countOnly )
					{
						ends[count] = a_37( cell, 24, type == 2 );
						if( type == 2 )
						{
							l_2[count] = (byte) cell;
							k_3[count] = 24;
						}
						else
						{
							r_2[count] = (byte) cell;
							s_2[count] = 24;
						}
					}
					count++;
					n--;
				}
			}
		}
		return count;
	}

	// chains the edges into one path, each next point adjacent to the previous one
	public static final void a( long[] path, long[] starts, long[] ends, int count )
	{
		path[0] = starts[0];
		n_2[0] = p_2[0];
		o_2[0] = q_2[0];
		path[1] = ends[0];
		n_2[1] = r_2[0];
		o_2[1] = s_2[0];

		int filled = 2;
		do
		{
			for( int k=0; k<count; k++ )
			{
				// Appends the far end of an edge whose near end lies within one whole unit, after
				// y_3, of the last path point on both axes. Ends already in the path are skipped,
				// and zero entries never count as already present.
				if( b_8( y_3( e( starts[k] ) ) - y_3( e( path[filled-1] ) ) ) < 2 && b_8( y_3( f( starts[k] ) ) - y_3( f( path[filled-1] ) ) ) < 2
						&& !a( path, ends[k], count ) && filled < count )
				{
					path[filled] = ends[k];
					n_2[filled] = r_2[k];
					o_2[filled] = s_2[k];
					filled++;
				}
				else if( b_8( y_3( e( ends[k] ) ) - y_3( e( path[filled-1] ) ) ) < 2
						&& b_8( y_3( f( ends[k] ) ) - y_3( f( path[filled-1] ) ) ) < 2 && !a( path, starts[k], count ) && filled < count )
				{
					path[filled] = starts[k];
					n_2[filled] = p_2[k];
					o_2[filled] = q_2[k];
					filled++;
				}
			}
		}
		while( filled < count );
	}

	public static final boolean a( long[] values, long l, int count )
	{
		for( int k=0; k<count; k++ )
		{
			// A zero value is never treated as a match, so unfilled slots in a fresh path array do
			// not block points.
			if( values[k] == l && l != 0L )
				return true;
		}
		return false;
	}

	public static final void aO()
	{
		// The counting pass sizes every array, and the second pass fills them. Both passes must
		// see the same f_6.
		T_2 = a( null, null, 0, true, 1 );
		a_31 = new long[T_2];
		long[] starts = new long[T_2];
		long[] ends = new long[T_2];
		p_2 = new byte[T_2];
		q_2 = new byte[T_2];
		r_2 = new byte[T_2];
		s_2 = new byte[T_2];
		n_2 = new byte[T_2];
		o_2 = new byte[T_2];
		a( starts, ends, T_2, false, 1 );
		a( a_31, starts, ends, T_2 );

		U_2 = a( null, null, 0, true, 2 );
		if( U_2 > 0 )
		{
			M_2 = 0;
			d_9 = new long[5];
			b_12 = new long[U_2];
			c_11 = new long[U_2];
			j_4 = new byte[U_2];
			l_2 = new byte[U_2];
			i_5 = new byte[U_2];
			k_3 = new byte[U_2];
			a( b_12, c_11, U_2, false, 2 );
		}
		// These temporary index arrays are only needed while building the edges and are released
		// once the path is built.
		p_2 = null;
		r_2 = null;
		q_2 = null;
		s_2 = null;

		// Each type-2 edge has two ends: index 2n is the start in b_12 and index 2n+1 is the end
		// in c_11.
		int ends2 = U_2 << 1;
		int minDelta = x_3( 6 );
		m_2 = new byte[ends2];
		a_32 = new boolean[ends2];

		for( int n=0; n<U_2; n++ )
		{
			int x1 = e( b_12[n] );
			int y1 = f( b_12[n] );
			int x2 = e( c_11[n] );
			int y2 = f( c_11[n] );
			// Snaps the edge to horizontal or vertical: if the x-distance is under 6 units in
			// fixed point, x2 takes x1; otherwise y2 takes y1.
			if( b_8( x2-x1 ) < minDelta )
				x2 = x1;
			else
				y2 = y1;

			int free = 1;
			int lastX = 0;
			int lastY = 0;
			for( int k=0; k<T_2; k++ )
			{
				// A non-zero lastX or lastY carries the snapped corner from the previous segment
				// forward, so consecutive outline segments stay connected.
				int px = lastX == 0 ? e( a_31[k] ) : lastX;
				int py = lastY == 0 ? f( a_31[k] ) : lastY;
				int next = k+1 < T_2 ? k+1 : 0;
				int nx = e( a_31[next] );
				int ny = f( a_31[next] );
				if( b_8( nx-px ) < minDelta )
				{
					nx = px;
					lastY = 0;
					lastX = nx;
				}
				else
				{
					ny = py;
					lastX = 0;
					lastY = ny;
				}

				// the edge touches the outline
				if( x1 == px && y1 <= b_9( py, ny ) && y1 >= c_5( py, ny )
						|| y1 == py && x1 <= b_9( px, nx ) && x1 >= c_5( px, nx )
						|| x2 == px && y2 <= b_9( py, ny ) && y2 >= c_5( py, ny )
						|| y2 == ny && x2 <= b_9( px, nx ) && x2 >= c_5( px, nx ) )
				{
					free = 0;
					break;
				}
			}

			if( free != 0 )
			{
				int startShared = 0;
				int endShared = 0;
				for( int k=0; k<ends2; k++ )
				{
					int ex = e( k%2 == 0 ? b_12[k >> 1] : c_11[k >> 1] );
					int ey = f( k%2 == 0 ? b_12[k >> 1] : c_11[k >> 1] );
					if( ex == x1 && ey == y1 && n != k >> 1 && a_32[k] )
					{
						startShared = 1;
						m_2[k]++;
					}
					if( ex == x2 && ey == y2 && n != k >> 1 && a_32[k] )
					{
						endShared = 1;
						m_2[k]++;
					}
				}
				if( startShared == 0 )
					a_32[n << 1] = true;
				if( endShared == 0 )
					a_32[( n << 1 )+1] = true;
			}
		}

		for( int n=0; n<ends2; n++ )
		{
			// An end that other free edges matched more than once is unmarked again.
			if( m_2[n] > 1 )
				a_32[n] = false;
		}

		for( int n=0; n<U_2; n++ )
		{
			for( int k=0; k<5; k++ )
			{
				// Ends that coincide with entries of d_9 are marked regardless. d_9 is freshly
				// zeroed here, so this only applies to ends whose packed value is 0.
				if( !a_32[n << 1] && b_12[n] == d_9[k] )
					a_32[n << 1] = true;
				if( !a_32[( n << 1 )+1] && c_11[n] == d_9[k] )
					a_32[( n << 1 )+1] = true;
			}
		}
		m_2 = null;
		d_9 = null;
	}

	public static final void aP()
	{
		k_5 = false;
		N_2 = 0;
		P_2 = 0;
		O_2 = 0;
		Q_2 = 0;
		i_6 = false;
		X_2 = -10000;
		W_2 = 0;
		j_5 = false;
		l_4 = false;
		o_4 = false;
		ab = 0;
		S_2 = 0;
		V_2 = 0;
		R_2 = 0;
		ag = -1;
		m_4 = true;
		n_4 = false;
		aO();

		for( int i=0; i<100; i++ )
		{
			if( f_6[i] == 1 )
				S_2++;
			else if( f_6[i] == 2 )
				R_2++;
			else if( f_6[i] > 2 )
				V_2++;
		}
		// In this mode the count comes from level data rather than from the grid. The fill loop
		// below must not produce more type >2 cells than that count.
		if( av == 1 )
			V_2 = b( 8, q, 3 );

		h_7 = new byte[S_2];
		g_8 = new byte[R_2];
		k_4 = new int[V_2];
		l_3 = new int[V_2];
		u_2 = new byte[V_2];
		t_2 = new byte[V_2];
		p_3 = new int[V_2];
		m_3 = new int[V_2];
		n_3 = new int[V_2];
		o_3 = new int[V_2];

		for( int i=0; i<V_2; i++ )
		{
			m_3[i] = -10000;
			n_3[i] = -10000;
			o_3[i] = -10000;
		}
		for( int i=0; i<V_2; i++ )
		{
			u_2[i] = -1;
			t_2[i] = -1;
			k_4[i] = 0;
			l_3[i] = 0;
		}

		int twoIdx = 0;
		int otherIdx = 0;
		int oneIdx = 0;
		for( int cell=0; cell<100; cell++ )
		{
			if( f_6[cell] == 1 )
			{
				h_7[oneIdx++] = (byte) cell;
			}
			else if( f_6[cell] == 2 )
			{
				g_8[twoIdx++] = (byte) cell;
			}
			else if( f_6[cell] > 2 )
			{
				t_2[otherIdx] = (byte) cell;
				k_4[otherIdx] = e( b_18( cell ) );
				l_3[otherIdx] = f( b_18( cell ) );
				u_2[otherIdx++] = f_6[cell];
			}
		}
		aR();
	}
}

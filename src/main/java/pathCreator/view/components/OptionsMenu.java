/*
 * Builds the Options menu, which offers four groups of actions. It has an item that sets the path
 * version, the PathEditorMenu submenu, a Texture submenu and a Font Options submenu. The texture
 * actions load, clear, rotate or mirror the PathHolder's texture. The font actions pass a size or
 * font name to the given PathTextDisplay. Every handler is created in the constructor and captures
 * the holder or text display passed in.
 */
package pathCreator.view.components;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import pathCreator.path.PathHolder;

import util.IconLoader;
import util.ImageFileFilter;
import util.fsh.FSHImageIO;

public class OptionsMenu extends JMenu
{

	private IconLoader icons = new IconLoader(this);

	/**
	 * A submenu that also acts as the ActionListener for its own items, so one handler serves
	 * every child item.
	 */
	private abstract class JMenuListener extends JMenu implements ActionListener
	{

		public JMenuListener(String label)
		{
			super(label);
		}
	}

	public OptionsMenu(final PathHolder pathHolder,
			final PathTextDisplay textDisplay)
	{
		super("Options");
		setIcon(icons.getIcon("icons/cog.png"));

		{// pathver

			final JMenuItem upgradePath = new JMenuItem("Upgrade to 1.2");
			upgradePath.setIcon(icons.getIcon("icons/control_eject_blue.png"));
			upgradePath.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent event)
				{
					// Sets version 1.2 on every click, whatever the current version is.
					pathHolder.setVersion(1.2);
				}
			});
			add(upgradePath);
		}// pathver

		{// Path editor
			final JMenu pathEditor = new PathEditorMenu(pathHolder);
			pathEditor.setIcon(icons.getIcon("icons/wrench.png"));
			add(pathEditor);
		}

		{// Texture editor
			final JMenu textureEditor = new JMenu("Texture");
			textureEditor.setIcon(icons.getIcon("icons/picture.png"));
			add(textureEditor);
			{// Select texture
				final JMenuItem selectTexture = new JMenuItem("Select...");
				selectTexture
						.setIcon(icons.getIcon("icons/picture_add.png"));
				selectTexture.addActionListener(new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						JFileChooser chooser = new JFileChooser(
								"select image file");
						chooser.setFileFilter(new ImageFileFilter());
						int res = chooser.showOpenDialog(null);
						// Cancelling the dialog leaves the current texture unchanged.
						if (res == JFileChooser.APPROVE_OPTION)
							try
							{
								final File sel = chooser.getSelectedFile();
								BufferedImage im = null;
								// The extension test is case sensitive, so only names ending in
								// lowercase .fsh go to the FSH reader; everything else goes to
								// ImageIO.
								if (sel.getName().endsWith(".fsh"))
								{
									im = FSHImageIO.readFSH(sel);
								} else
								{
									// ImageIO.read returns null for formats it cannot decode,
									// which then reaches setTexture as null.
									im = ImageIO.read(sel);
								}
								pathHolder.setTexture(im);
							} catch (Exception ex)
							{
								ex.printStackTrace();
								pathHolder.setTexture(null);
							}
					}
				});
				textureEditor.add(selectTexture);
			}// Select texture
			{// remove texture
				final JMenuItem removeTexture = new JMenuItem("Remove");
				removeTexture.setIcon(icons
						.getIcon("icons/picture_delete.png"));
				removeTexture.addActionListener(new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						pathHolder.setTexture(null);
					}
				});
				textureEditor.add(removeTexture);
			}// remove texture
			textureEditor.addSeparator();
			{// Rotate
				final JMenuItem rotateTextureCW = new JMenuItem("Rotate 90");
				rotateTextureCW.setIcon(icons
						.getIcon("icons/arrow_rotate_clockwise.png"));
				rotateTextureCW.addActionListener(new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						// The clockwise item passes 1 and the anticlockwise item passes -1 to the
						// same call.
						pathHolder.rotateTexture(1);
					}
				});
				textureEditor.add(rotateTextureCW);
			}// Rotate
			{// Rotate counter clockwise
				final JMenuItem rotateTextureCCW = new JMenuItem("Rotate -90");
				rotateTextureCCW.setIcon(icons
						.getIcon("icons/arrow_rotate_anticlockwise.png"));
				rotateTextureCCW.addActionListener(new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						pathHolder.rotateTexture(-1);
					}
				});
				textureEditor.add(rotateTextureCCW);
			}// Rotate counter clockwise
			{// Mirror X
				final JMenuItem mirrorTextureX = new JMenuItem("Mirror X");
				mirrorTextureX.setIcon(icons.getIcon("icons/arrow_right.png"));
				mirrorTextureX.addActionListener(new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						// The X item passes 0 and the Y item passes 1 as the mirror argument.
						pathHolder.mirrorTexture(0);
					}
				});
				textureEditor.add(mirrorTextureX);
			}// Mirror X
			{// Mirror Y
				final JMenuItem mirrorTextureY = new JMenuItem("Mirror Y");
				mirrorTextureY.setIcon(icons.getIcon("icons/arrow_down.png"));
				mirrorTextureY.addActionListener(new ActionListener()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						pathHolder.mirrorTexture(1);
					}
				});
				textureEditor.add(mirrorTextureY);
			}// Mirror Y

		}// Texture editor
		{// Font editor
			final JMenu fontMenu = new JMenu("Font Options");
			fontMenu.setIcon(icons.getIcon("icons/style.png"));
			add(fontMenu);
			{// Set font size
				final JMenuListener setFontSize = new JMenuListener(
						"Size")
				{

				
					@Override
					public void actionPerformed(ActionEvent e)
					{
						// A JMenuItem's action command defaults to its text, so the item labelled
						// 12 yields size 12; the labels are always numeric here, so parseInt
						// succeeds.
						textDisplay.setFontSize(Integer.parseInt(e
								.getActionCommand()));
					}

				};
				// Offers sizes 8 to 14 inclusive, seven items.
				for (int i = 8; i <= 14; i++)
				{
					final JMenuItem mi = new JMenuItem("" + i);
					mi.addActionListener(setFontSize);
					setFontSize.add(mi);
				}

				fontMenu.add(setFontSize);
			}// Set font size
			{// Set font name
				final JMenuListener setFontName = new JMenuListener(
						"Font")
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						// The action command is the item's text, which is the font name from
						// PathTextDisplay.FONTS.
						textDisplay.setFontName(e.getActionCommand());
					}
				};
				for (int i = 0; i < PathTextDisplay.FONTS.length; i++)
				{
					final JMenuItem fontItem = new JMenuItem(
							PathTextDisplay.FONTS[i]);
					// Each item is drawn in its own font at 12 points as a preview.
					fontItem.setFont(new Font(PathTextDisplay.FONTS[i],
							Font.PLAIN, 12));
					fontItem.addActionListener(setFontName);
					setFontName.add(fontItem);
				}
				fontMenu.add(setFontName);
			}// Set font name
		}// Font editor
	}

}
